/*
 * Exposes the six views of activity_event_add_name as typed final fields and declares no bindable
 * variables. The static inflate and bind methods route through the data binding library to the
 * subclass tied to R.layout.activity_event_add_name, which supplies the views in its constructor.
 * After that the instance serves only as a typed holder for the views.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityEventAddNameBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final NestedScrollView nsvHome;

  @NonNull
  public final TextInputLayout tilEventName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the views come
   * already cast from the subclass.
   */
  protected ActivityEventAddNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatButton btnNextStep, CoordinatorLayout drawerLayout,
      NestedScrollView nsvHome, TextInputLayout tilEventName, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnNextStep = btnNextStep;
    this.drawerLayout = drawerLayout;
    this.nsvHome = nsvHome;
    this.tilEventName = tilEventName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEventAddNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventAddNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityEventAddNameBinding>inflateInternal(inflater, R.layout.activity_event_add_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventAddNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventAddNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment: the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityEventAddNameBinding>inflateInternal(inflater, R.layout.activity_event_add_name, null, false, component);
  }

  public static ActivityEventAddNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventAddNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_event_add_name layout; the result is cast to
    // this type.
    return (ActivityEventAddNameBinding)bind(component, view, R.layout.activity_event_add_name);
  }
}
