/*
 * Declares the binding type for view_sport_item, exposing a CheckableLinearLayout container, the
 * icon image and the name text as final fields. It keeps a Sport plus error, placeholder and
 * background Drawables as bindable state. The getters read the protected fields directly, while
 * the setters are abstract so the concrete binding decides how a change is applied. Instances come
 * from the inflate overloads or from bind on an existing view, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.Sport;
import com.jalvito.sprt.ui.common.CheckableLinearLayout;

public abstract class ViewSportItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckableLinearLayout cllCheckableContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected Drawable mError;

  @Bindable
  protected Drawable mPlaceholder;

  @Bindable
  protected Drawable mBackground;

  /**
   * Protected so the concrete setter can write it; the getter below returns this same reference.
   */
  @Bindable
  protected Sport mSport;

  /**
   * Views come in container, icon, name order; each is assigned once and never reassigned.
   */
  protected ViewSportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckableLinearLayout cllCheckableContainer, AppCompatImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cllCheckableContainer = cllCheckableContainer;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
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

  public abstract void setBackground(@Nullable Drawable background);

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  /**
   * Like the other setters, the concrete class stores the value and chooses whether a rebind
   * follows.
   */
  public abstract void setSport(@Nullable Sport sport);

  @Nullable
  public Sport getSport() {
    return mSport;
  }

  @NonNull
  public static ViewSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; otherwise a non-null root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSportItemBinding>inflateInternal(inflater, R.layout.view_sport_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must place getRoot() into a parent itself.
    return ViewDataBinding.<ViewSportItemBinding>inflateInternal(inflater, R.layout.view_sport_item, null, false, component);
  }

  public static ViewSportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from view_sport_item, since the lookup is keyed by that
    // layout id.
    return (ViewSportItemBinding)bind(component, view, R.layout.view_sport_item);
  }
}
