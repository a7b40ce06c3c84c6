/*
 * Declares the typed view fields and the profile variable for the onboarding details form, plus
 * the static inflate and bind helpers that return a concrete binding for the
 * fragment_onboarding_event_details_fill_data layout. The overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or bind with that layout id. Subclasses find the views, pass them to the
 * protected constructor and implement setProfile.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.UserProfile;
import com.jalvito.sprt.ui.common.GenderCheck;
import com.jalvito.sprt.ui.common.ProgressButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class FragmentOnboardingEventDetailsFillDataBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final FloatingActionButton fabEditAvatar;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final GenderCheck gcGender;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final ProgressButton pbAction;

  @NonNull
  public final EmojiTextView showUsYourselfTxt;

  @NonNull
  public final TextView tvOnboardingFillDataSubtitle;

  @NonNull
  public final RelativeLayout vWindow;

  @Bindable
  protected UserProfile mProfile;

  /**
   * Only assigns views a subclass has already found. _localFieldCount tells the parent how many
   * observable values the subclass will register.
   */
  protected FragmentOnboardingEventDetailsFillDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableLayout expandableLayout, FloatingActionButton fabEditAvatar,
      FrameLayout flAvatarContainer, GenderCheck gcGender, ImageView ivClose, LinearLayout llGender,
      ProgressButton pbAction, EmojiTextView showUsYourselfTxt, TextView tvOnboardingFillDataSubtitle,
      RelativeLayout vWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.fabEditAvatar = fabEditAvatar;
    this.flAvatarContainer = flAvatarContainer;
    this.gcGender = gcGender;
    this.ivClose = ivClose;
    this.llGender = llGender;
    this.pbAction = pbAction;
    this.showUsYourselfTxt = showUsYourselfTxt;
    this.tvOnboardingFillDataSubtitle = tvOnboardingFillDataSubtitle;
    this.vWindow = vWindow;
  }

  /**
   * Implementations decide how a new profile is tracked and when views refresh; null is allowed.
   */
  public abstract void setProfile(@Nullable UserProfile profile);

  @Nullable
  public UserProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static FragmentOnboardingEventDetailsFillDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingEventDetailsFillDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the binding's root view is returned detached
    // and no parent's layout parameters are applied.
    return ViewDataBinding.<FragmentOnboardingEventDetailsFillDataBinding>inflateInternal(inflater, R.layout.fragment_onboarding_event_details_fill_data, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingEventDetailsFillDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingEventDetailsFillDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentOnboardingEventDetailsFillDataBinding>inflateInternal(inflater, R.layout.fragment_onboarding_event_details_fill_data, root, attachToRoot, component);
  }

  public static FragmentOnboardingEventDetailsFillDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingEventDetailsFillDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the superclass bind resolves the
    // concrete class from the layout id.
    return (FragmentOnboardingEventDetailsFillDataBinding)bind(component, view, R.layout.fragment_onboarding_event_details_fill_data);
  }
}
