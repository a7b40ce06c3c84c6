/*
 * Declares the binding type for view_sport_item_add, which has no bindable variables and only
 * exposes its icon image and name text as final view references. The inflate overloads create the
 * view from the layout, and bind wraps a view already inflated from it. The overloads without a
 * component argument forward with DataBindingUtil's default component.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public abstract class ViewSportItemAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Each field is assigned once from a view the subclass has already located.
   */
  protected ViewSportItemAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewSportItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; otherwise a non-null root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSportItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSportItemAddBinding>inflateInternal(inflater, R.layout.view_sport_item_add, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSportItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSportItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to its hierarchy.
    return ViewDataBinding.<ViewSportItemAddBinding>inflateInternal(inflater, R.layout.view_sport_item_add, null, false, component);
  }

  public static ViewSportItemAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSportItemAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from view_sport_item_add, since the lookup is
    // keyed by that layout id.
    return (ViewSportItemAddBinding)bind(component, view, R.layout.view_sport_item_add);
  }
}
