package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

/**
 * Binding for fragment_event_add_location: the location fields, the address button and the map
 * container. It declares no bindable variables.
 */
public abstract class FragmentEventAddLocationBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View btnLocationAddress;

  @NonNull
  public final android.widget.LinearLayout flMapContainer;

  @NonNull
  public final android.widget.LinearLayout llLocation;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilLocationAddress;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilLocationCity;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilLocationName;

  protected FragmentEventAddLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnLocationAddress,
      android.widget.LinearLayout flMapContainer,
      android.widget.LinearLayout llLocation,
      androidx.core.widget.NestedScrollView nestedScrollView,
      com.google.android.material.textfield.TextInputLayout tilLocationAddress,
      com.google.android.material.textfield.TextInputLayout tilLocationCity,
      com.google.android.material.textfield.TextInputLayout tilLocationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocationAddress = btnLocationAddress;
    this.flMapContainer = flMapContainer;
    this.llLocation = llLocation;
    this.nestedScrollView = nestedScrollView;
    this.tilLocationAddress = tilLocationAddress;
    this.tilLocationCity = tilLocationCity;
    this.tilLocationName = tilLocationName;
  }

  @NonNull
  public static FragmentEventAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddLocationBinding>inflateInternal(inflater, R.layout.fragment_event_add_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddLocationBinding>inflateInternal(inflater, R.layout.fragment_event_add_location, null, false, component);
  }

  public static FragmentEventAddLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventAddLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEventAddLocationBinding)bind(component, view, R.layout.fragment_event_add_location);
  }
}
