/*
 * Declares the typed surface for the avatar layout, `R.layout.layout_profile_avatar`. It holds the
 * photo view, the click overlay and the progress frame, plus three bindable variables: a
 * background drawable, a placeholder drawable and the profile. Getters read the protected fields,
 * and the abstract setters leave rebind scheduling to the concrete subclass. Static factories
 * inflate the layout or bind an already inflated view, either with the default binding component
 * or with one supplied by the caller.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The concrete subclass registers one observed field, the profile, through this constructor's
 * `_localFieldCount`.
 */
public abstract class LayoutProfileAvatarBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoClick;

  @NonNull
  public final FrameLayout progressAvatar;

  @Bindable
  protected Drawable mBackground;

  @Bindable
  protected UserProfile mProfile;

  /**
   * A null placeholder is allowed. The concrete binding then substitutes a drawable resource when
   * it loads the image.
   */
  @Bindable
  protected Drawable mPlaceholder;

  /**
   * Stores the three views that callers reach directly. Views bound only by expressions stay
   * private to the subclass.
   */
  protected LayoutProfileAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivPhoto, ImageView ivPhotoClick, FrameLayout progressAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.ivPhotoClick = ivPhotoClick;
    this.progressAvatar = progressAvatar;
  }

  /**
   * Implementations store the drawable in `mBackground` and schedule a rebind. They do not reload
   * the photo for this change alone.
   */
  public abstract void setBackground(@Nullable Drawable background);

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  public abstract void setProfile(@Nullable UserProfile profile);

  @Nullable
  public UserProfile getProfile() {
    return mProfile;
  }

  public abstract void setPlaceholder(@Nullable Drawable placeholder);

  @Nullable
  public Drawable getPlaceholder() {
    return mPlaceholder;
  }

  @NonNull
  public static LayoutProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileAvatarBinding>inflateInternal(inflater, R.layout.layout_profile_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and `attachToRoot` false return a detached root without parent layout
    // parameters.
    return ViewDataBinding.<LayoutProfileAvatarBinding>inflateInternal(inflater, R.layout.layout_profile_avatar, null, false, component);
  }

  public static LayoutProfileAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the avatar layout, since the lookup is keyed by
    // `R.layout.layout_profile_avatar`.
    return (LayoutProfileAvatarBinding)bind(component, view, R.layout.layout_profile_avatar);
  }
}
