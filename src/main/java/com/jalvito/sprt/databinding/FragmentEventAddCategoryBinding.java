/*
 * Exposes three views of the R.layout.fragment_event_add_category layout: emptyView, errorView and
 * recyclerView. It declares no bindable variables or setters, so it gives only typed access to
 * those views, which are assigned once in the constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.widget.CustomErrorView;

public abstract class FragmentEventAddCategoryBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the views already resolved by an implementing subclass. _localFieldCount tells the
   * base class how many observed field slots to reserve.
   */
  protected FragmentEventAddCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout emptyView, CustomErrorView errorView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates to the component overload, keeping the caller's parent and attach choice.
   */
  @NonNull
  public static FragmentEventAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddCategoryBinding>inflateInternal(inflater, R.layout.fragment_event_add_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the new root is not attached anywhere.
   */
  @NonNull
  public static FragmentEventAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddCategoryBinding>inflateInternal(inflater, R.layout.fragment_event_add_category, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentEventAddCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventAddCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding for R.layout.fragment_event_add_category.
    return (FragmentEventAddCategoryBinding)bind(component, view, R.layout.fragment_event_add_category);
  }
}
