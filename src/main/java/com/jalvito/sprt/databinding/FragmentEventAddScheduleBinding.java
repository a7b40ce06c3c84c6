/*
 * Holds typed references to the views of the fragment_event_add_schedule layout. Callers get an
 * instance from the static inflate overloads, which inflate that layout, or from bind, which wraps
 * a tree already inflated from it. Each path goes through ViewDataBinding with the default
 * component unless one is given. The subclass in FragmentEventAddScheduleBindingImpl finds the
 * views and passes them to the protected constructor, which stores them in final fields.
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

import com.jalvito.sprt.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEventAddScheduleBinding extends ViewDataBinding {
  @NonNull
  public final View btnDateRange;

  @NonNull
  public final View btnTimeFrom;

  @NonNull
  public final View btnTimeTo;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final RelativeLayout rlTimeFrom;

  @NonNull
  public final RelativeLayout rlTimeTo;

  @NonNull
  public final TextInputLayout tilDateRange;

  @NonNull
  public final TextInputLayout tilTimeFrom;

  @NonNull
  public final TextInputLayout tilTimeTo;

  /**
   * Parameter order must match the casts in the Impl's private constructor. A mismatch puts a view
   * in the wrong field or throws ClassCastException, and the Impl passes 0 observable fields.
   */
  protected FragmentEventAddScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnDateRange, View btnTimeFrom, View btnTimeTo,
      RelativeLayout emptyView, RelativeLayout errorView, RelativeLayout rlTimeFrom,
      RelativeLayout rlTimeTo, TextInputLayout tilDateRange, TextInputLayout tilTimeFrom,
      TextInputLayout tilTimeTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDateRange = btnDateRange;
    this.btnTimeFrom = btnTimeFrom;
    this.btnTimeTo = btnTimeTo;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.rlTimeFrom = rlTimeFrom;
    this.rlTimeTo = rlTimeTo;
    this.tilDateRange = tilDateRange;
    this.tilTimeFrom = tilTimeFrom;
    this.tilTimeTo = tilTimeTo;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned view.
   */
  @NonNull
  public static FragmentEventAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddScheduleBinding>inflateInternal(inflater, R.layout.fragment_event_add_schedule, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not applied until the
   * view is added.
   */
  @NonNull
  public static FragmentEventAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddScheduleBinding>inflateInternal(inflater, R.layout.fragment_event_add_schedule, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one. The lookup is keyed on
   * R.layout.fragment_event_add_schedule.
   */
  public static FragmentEventAddScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventAddScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (FragmentEventAddScheduleBinding)bind(component, view, R.layout.fragment_event_add_schedule);
  }
}
