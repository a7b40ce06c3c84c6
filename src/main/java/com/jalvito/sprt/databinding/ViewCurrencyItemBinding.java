/*
 * Declares the binding type for the view_currency_item layout. It holds direct references to the
 * root LinearLayout and its name TextView, and keeps four bindable values: a Sport and three
 * Drawables, whose setters a subclass must supply. Callers get an instance either by inflating the
 * layout through the static inflate overloads or by wrapping an already inflated view with bind.
 * The overloads without a component argument forward to the ones that take DataBindingUtil's
 * default component.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.Sport;

/**
 * Abstract base: a concrete subclass locates the views and implements the four setters.
 */
public abstract class ViewCurrencyItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected Drawable mError;

  @Bindable
  protected Drawable mPlaceholder;

  @Bindable
  protected Drawable mBackground;

  @Bindable
  protected Sport mSport;

  /**
   * Receives views the subclass has already located, so each field is assigned once here and never
   * reassigned; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ViewCurrencyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvName = tvName;
  }

  /**
   * Abstract so the subclass decides what storing a new value does; the getter below only reads
   * the protected field that the setter writes.
   */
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

  public abstract void setSport(@Nullable Sport sport);

  @Nullable
  public Sport getSport() {
    return mSport;
  }

  @NonNull
  public static ViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if not null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCurrencyItemBinding>inflateInternal(inflater, R.layout.view_currency_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ViewCurrencyItemBinding>inflateInternal(inflater, R.layout.view_currency_item, null, false, component);
  }

  public static ViewCurrencyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCurrencyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from view_currency_item, because the lookup is
    // keyed by that layout id.
    return (ViewCurrencyItemBinding)bind(component, view, R.layout.view_currency_item);
  }
}
