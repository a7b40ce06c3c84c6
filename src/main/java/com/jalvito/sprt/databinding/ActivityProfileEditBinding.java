/*
 * Declares the typed view handles and bindable variables for the R.layout.activity_profile_edit
 * layout, plus the static entry points that build an instance from it. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with that layout id. Those calls
 * produce an implementing subclass such as ActivityProfileEditBindingImpl, which fills the final
 * view fields and implements the four abstract setters. Callers supply the profile, the all-sports
 * flag, the load state and the sports click listener through those setters. The getters only
 * return the last stored value.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.UserProfile;
import com.jalvito.sprt.ui.common.base.Resource;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Views are public final fields assigned once in the constructor, so a binding instance always
 * points at one fixed view tree.
 */
public abstract class ActivityProfileEditBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bgSports;

  @NonNull
  public final View btnLocation;

  @NonNull
  public final AppCompatButton btnSportsAdd;

  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final TextInputEditText etDateOfBirth;

  @NonNull
  public final TextInputEditText etGender;

  @NonNull
  public final CardView fabEditAvatar;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final FlowLayout flBadgeContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputEditText quoteEditText;

  @NonNull
  public final RelativeLayout rlAvatarContainer;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilLocation;

  @NonNull
  public final TextInputLayout tilQuote;

  @NonNull
  public final TextView tvAvatarError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field for the profile, written by the subclass's setProfile. That setter also
   * registers an observer on the object so its property changes trigger rebinds.
   */
  @Bindable
  protected UserProfile mProfile;

  /**
   * A Boolean object rather than a boolean, so an unset value stays null. It is handed as-is to
   * the sports badge binding.
   */
  @Bindable
  protected Boolean mIsAllSportsSelected;

  /**
   * Load state; the implementation only checks whether it is a Resource.Success or a
   * Resource.Error to decide which container to show.
   */
  @Bindable
  protected Resource mState;

  @Bindable
  protected View.OnClickListener mEditSportsClickListener;

  /**
   * Takes every view already resolved by the subclass, in a fixed argument order. _localFieldCount
   * is the number of observed variable slots, which is 1 in the profile-edit implementation, for
   * the profile.
   */
  protected ActivityProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgSports, View btnLocation, AppCompatButton btnSportsAdd,
      CoordinatorLayout drawerLayout, TextInputEditText etDateOfBirth, TextInputEditText etGender,
      CardView fabEditAvatar, FrameLayout flAvatarContainer, FlowLayout flBadgeContainer,
      ImageView ivBack, ImageView ivSave, NestedScrollView nestedScrollView,
      TextInputEditText quoteEditText, RelativeLayout rlAvatarContainer, RelativeLayout rlLocation,
      TextInputLayout tilDateOfBirth, TextInputLayout tilEmail, TextInputLayout tilFirstName,
      TextInputLayout tilGender, TextInputLayout tilLocation, TextInputLayout tilQuote,
      TextView tvAvatarError, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSports = bgSports;
    this.btnLocation = btnLocation;
    this.btnSportsAdd = btnSportsAdd;
    this.drawerLayout = drawerLayout;
    this.etDateOfBirth = etDateOfBirth;
    this.etGender = etGender;
    this.fabEditAvatar = fabEditAvatar;
    this.flAvatarContainer = flAvatarContainer;
    this.flBadgeContainer = flBadgeContainer;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.nestedScrollView = nestedScrollView;
    this.quoteEditText = quoteEditText;
    this.rlAvatarContainer = rlAvatarContainer;
    this.rlLocation = rlLocation;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLocation = tilLocation;
    this.tilQuote = tilQuote;
    this.tvAvatarError = tvAvatarError;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Views change on the next
   * executeBindings pass, not during the call.
   */
  public abstract void setProfile(@Nullable UserProfile profile);

  public abstract void setIsAllSportsSelected(@Nullable Boolean isAllSportsSelected);

  public abstract void setState(@Nullable Resource state);

  public abstract void setEditSportsClickListener(
      @Nullable View.OnClickListener editSportsClickListener);

  /**
   * Returns the stored reference as is; null until setProfile has been called.
   */
  @Nullable
  public UserProfile getProfile() {
    return mProfile;
  }

  @Nullable
  public Boolean getIsAllSportsSelected() {
    return mIsAllSportsSelected;
  }

  @Nullable
  public Resource getState() {
    return mState;
  }

  @Nullable
  public View.OnClickListener getEditSportsClickListener() {
    return mEditSportsClickListener;
  }

  /**
   * Delegates to the component overload using DataBindingUtil's default binding component.
   */
  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Routes through inflateInternal with this layout id, so the result is always bound to
   * activity_profile_edit.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileEditBinding>inflateInternal(inflater, R.layout.activity_profile_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the new root is not attached to any view
   * group.
   */
  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileEditBinding>inflateInternal(inflater, R.layout.activity_profile_edit, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for R.layout.activity_profile_edit.
    return (ActivityProfileEditBinding)bind(component, view, R.layout.activity_profile_edit);
  }
}
