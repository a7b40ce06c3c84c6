/*
 * Exposes the views of the activity_event_add layout as typed final fields and holds one bindable
 * Resource called state. Callers get an instance through inflate or bind, which go through the
 * data binding library to the subclass tied to R.layout.activity_event_add. That subclass supplies
 * every view once, in its constructor, and the views never change afterwards. mState is written
 * only through setState and read back through getState.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.NonTouchableViewPager;
import com.jalvito.sprt.ui.common.base.Resource;
import com.badoualy.stepperindicator.StepperIndicator;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityEventAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btFindPlace;

  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final FrameLayout flFindPlace;

  @NonNull
  public final StepperIndicator stepperIndicator;

  @NonNull
  public final SearchView svFindPlace;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStepName;

  @NonNull
  public final NonTouchableViewPager vpSteps;

  @Bindable
  protected Resource mState;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is the number of
   * observable fields the base class tracks, and the subclass passes 0.
   */
  protected ActivityEventAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatButton btFindPlace, AppCompatButton btnNextStep,
      CoordinatorLayout drawerLayout, FrameLayout flFindPlace, StepperIndicator stepperIndicator,
      SearchView svFindPlace, Toolbar toolbar, TextView tvStepName,
      NonTouchableViewPager vpSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btFindPlace = btFindPlace;
    this.btnNextStep = btnNextStep;
    this.drawerLayout = drawerLayout;
    this.flFindPlace = flFindPlace;
    this.stepperIndicator = stepperIndicator;
    this.svFindPlace = svFindPlace;
    this.toolbar = toolbar;
    this.tvStepName = tvStepName;
    this.vpSteps = vpSteps;
  }

  /**
   * The subclass decides what assigning the state does beyond storing it.
   */
  public abstract void setState(@Nullable Resource state);

  @Nullable
  public Resource getState() {
    // Returns whatever setState last stored, or null before any call.
    return mState;
  }

  @NonNull
  public static ActivityEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component currently set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands it to the library, so root and attachToRoot
    // act as in LayoutInflater.inflate: when attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityEventAddBinding>inflateInternal(inflater, R.layout.activity_event_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityEventAddBinding>inflateInternal(inflater, R.layout.activity_event_add, null, false, component);
  }

  public static ActivityEventAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_event_add layout, and casts the library's
    // result to this type.
    return (ActivityEventAddBinding)bind(component, view, R.layout.activity_event_add);
  }
}
