/*
 * Declares the typed view and variable surface for the profile screen layout,
 * `R.layout.fragment_profile`. The constructor receives each view and the two nested bindings for
 * the included title and details layouts, keeps them in final fields, and registers the nested
 * bindings as contained by this one. The state and profile variables are stored in protected
 * fields that getters read. The setters that write them are abstract, so the concrete subclass
 * controls how a change turns into a rebind. Static `inflate` and `bind` factories build instances
 * either from a fresh inflation or from an already inflated view.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.UserProfile;
import com.jalvito.sprt.ui.common.NonTouchableToolbar;
import com.jalvito.sprt.ui.common.base.Resource;
import com.jalvito.sprt.ui.common.widget.CustomErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import me.relex.circleindicator.CircleIndicator;

/**
 * Callers hold this abstract type. Each concrete subclass must assign `mState` and `mProfile` in
 * its setters, because the getters here only read those fields.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final FrameLayout flEmptyBg;

  @NonNull
  public final FrameLayout flToolbarBgContainer;

  /**
   * Binding of the included details layout. It is fed the same profile as this binding during each
   * bind pass.
   */
  @NonNull
  public final LayoutProfileInfoDetailsBinding layoutDetails;

  @NonNull
  public final LayoutProfileInfoTitleBinding layoutTitle;

  @NonNull
  public final NestedScrollView nsvHome;

  @NonNull
  public final ScrimInsetsFrameLayout scrimInsetsFrameLayout;

  @NonNull
  public final NonTouchableToolbar toolbar;

  @NonNull
  public final TextView tvEmptyEdit;

  @NonNull
  public final View vEmptyBg;

  @NonNull
  public final View vParallax;

  @NonNull
  public final View vToolbarTopGradient;

  @NonNull
  public final ViewPager vpToolbarBg;

  /**
   * Read by `getState` and written only through the subclass's `setState`. Null is allowed and is
   * treated as a state that is neither success nor loading.
   */
  @Bindable
  protected Resource mState;

  @Bindable
  protected UserProfile mProfile;

  /**
   * `_localFieldCount` sizes the base class's table of observed objects. The concrete subclass
   * passes 3: the profile and the two nested bindings.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CircleIndicator circleIndicator,
      CollapsingToolbarLayout collapsingToolbarLayout, CustomErrorView errorView,
      FrameLayout flEmptyBg, FrameLayout flToolbarBgContainer,
      LayoutProfileInfoDetailsBinding layoutDetails, LayoutProfileInfoTitleBinding layoutTitle,
      NestedScrollView nsvHome, ScrimInsetsFrameLayout scrimInsetsFrameLayout,
      NonTouchableToolbar toolbar, TextView tvEmptyEdit, View vEmptyBg, View vParallax,
      View vToolbarTopGradient, ViewPager vpToolbarBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.circleIndicator = circleIndicator;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.errorView = errorView;
    this.flEmptyBg = flEmptyBg;
    this.flToolbarBgContainer = flToolbarBgContainer;
    this.layoutDetails = layoutDetails;
    setContainedBinding(this.layoutDetails);
    this.layoutTitle = layoutTitle;
    setContainedBinding(this.layoutTitle);
    this.nsvHome = nsvHome;
    this.scrimInsetsFrameLayout = scrimInsetsFrameLayout;
    this.toolbar = toolbar;
    this.tvEmptyEdit = tvEmptyEdit;
    this.vEmptyBg = vEmptyBg;
    this.vParallax = vParallax;
    this.vToolbarTopGradient = vToolbarTopGradient;
    this.vpToolbarBg = vpToolbarBg;
  }

  /**
   * Implementations store the value in `mState` and schedule a rebind; replacing the state is what
   * updates visibility.
   */
  public abstract void setState(@Nullable Resource state);

  @Nullable
  public Resource getState() {
    return mState;
  }

  public abstract void setProfile(@Nullable UserProfile profile);

  @Nullable
  public UserProfile getProfile() {
    return mProfile;
  }

  /**
   * Uses the default binding component, in contrast to the overload that takes an explicit
   * component.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed profile layout and returns its binding. With `attachToRoot` false, the
    // parent is used only for layout parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and `attachToRoot` false, so the returned root view is detached and has
    // no parent layout parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from `fragment_profile` instead of inflating a new one.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the profile layout, since the base
    // lookup is keyed by `R.layout.fragment_profile`.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
