/*
 * Declares the binding type for view_membership_item. It exposes the rounded icon image, a
 * FrameLayout named progress, a check box and the RelativeLayout root as final fields. Three
 * bindable values, a FitnessCenter plus error and placeholder Drawables, are read through concrete
 * getters and written through abstract setters that the subclass implements. Instances come from
 * the inflate overloads, which create the layout, or from bind, which wraps an existing view; the
 * shorter overloads fill in DataBindingUtil's default component.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.FitnessCenter;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewMembershipItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final AppCompatCheckBox rbCheck;

  @NonNull
  public final RelativeLayout rlContainer;

  @Bindable
  protected Drawable mError;

  @Bindable
  protected Drawable mPlaceholder;

  /**
   * Holds the FitnessCenter whose picture URL the subclass loads into ivIcon.
   */
  @Bindable
  protected FitnessCenter mMembership;

  /**
   * Views arrive in the order icon, progress, check box, container. The subclass maps them from
   * its bindings array, and the fields never change afterwards.
   */
  protected ViewMembershipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivIcon, FrameLayout progress, AppCompatCheckBox rbCheck,
      RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.rbCheck = rbCheck;
    this.rlContainer = rlContainer;
  }

  public abstract void setError(@Nullable Drawable error);

  @Nullable
  public Drawable getError() {
    return mError;
  }

  public abstract void setPlaceholder(@Nullable Drawable placeholder);

  @Nullable
  public Drawable getPlaceholder() {
    return mPlaceholder;
  }

  /**
   * Abstract so the subclass can flag the change and schedule a rebind as well as store the value.
   */
  public abstract void setMembership(@Nullable FitnessCenter membership);

  @Nullable
  public FitnessCenter getMembership() {
    return mMembership;
  }

  @NonNull
  public static ViewMembershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; otherwise a non-null root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMembershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMembershipItemBinding>inflateInternal(inflater, R.layout.view_membership_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMembershipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMembershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated detached and attaching getRoot() is left to
    // the caller.
    return ViewDataBinding.<ViewMembershipItemBinding>inflateInternal(inflater, R.layout.view_membership_item, null, false, component);
  }

  public static ViewMembershipItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMembershipItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the layout-id lookup; a view from another layout would not yield this
    // type.
    return (ViewMembershipItemBinding)bind(component, view, R.layout.view_membership_item);
  }
}
