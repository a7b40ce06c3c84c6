/*
 * Gives a fragment typed, final references to the views of the fragment_event_edit layout plus one
 * bindable Resource state, so code can reach each input, switch and container without calling
 * findViewById. Instances come from the static inflate methods, which build the layout from its
 * resource, or from bind, which wraps a view tree already built from it. Overloads without a
 * component pass DataBindingUtil's default component. The protected constructor receives the root
 * view and every named view in a fixed order and stores each one. Writing the state goes through
 * the abstract setState, while getState only reads the protected mState field.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.GenderCheck;
import com.jalvito.sprt.ui.common.base.Resource;
import com.jalvito.sprt.ui.common.widget.CustomErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.warkiz.widget.IndicatorSeekBar;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.kolotnev.formattedittext.CurrencyEditText;

/**
 * Abstract because setState has no body here; a concrete subclass supplies it, and callers receive
 * that subclass, typed as this class, from inflate or bind.
 */
public abstract class FragmentEventEditBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it keeps pointing at the original
   * view object; removing or replacing that view in the hierarchy later does not update the field.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bgCommercial;

  @NonNull
  public final LinearLayout bgCurrency;

  @NonNull
  public final LinearLayout bgGender;

  @NonNull
  public final LinearLayout bgPaymentSettings;

  @NonNull
  public final LinearLayout bgPeopleMax;

  @NonNull
  public final LinearLayout bgPeopleMin;

  @NonNull
  public final LinearLayout bgPrice;

  @NonNull
  public final LinearLayout bgPublicEvent;

  @NonNull
  public final LinearLayout bgRequestToJoinNeeded;

  @NonNull
  public final LinearLayout bgSkill;

  /**
   * The four stepper buttons sit beside etPeopleMax and etPeopleMin, but nothing here links them,
   * so any increment or decrement logic and its bounds must be wired by the code that owns this
   * binding.
   */
  @NonNull
  public final AppCompatImageButton btPeopleMaxMinus;

  @NonNull
  public final AppCompatImageButton btPeopleMaxPlus;

  @NonNull
  public final AppCompatImageButton btPeopleMinMinus;

  @NonNull
  public final AppCompatImageButton btPeopleMinPlus;

  /**
   * The btn fields are typed as plain View, so only View members such as click listeners are
   * available without a cast; any cast to a narrower widget type must match what the layout really
   * declares.
   */
  @NonNull
  public final View btnCategory;

  @NonNull
  public final View btnCurrency;

  @NonNull
  public final View btnDateRange;

  @NonNull
  public final View btnLocationAddress;

  @NonNull
  public final View btnMembership;

  @NonNull
  public final View btnPaymentSettings;

  @NonNull
  public final View btnTimeFrom;

  @NonNull
  public final View btnTimeTo;

  /**
   * Typed as CurrencyEditText from the formattedittext library rather than TextInputEditText, so
   * reading and formatting the price follow that class's API.
   */
  @NonNull
  public final CurrencyEditText cetPrice;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * ExpandableLayout from the expandablelayout library; no behaviour is attached here, so
   * expanding or collapsing this section is done by whatever code holds this binding.
   */
  @NonNull
  public final ExpandableLayout elCommercialSettings;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final TextInputEditText etCurrency;

  @NonNull
  public final TextInputEditText etPaymentSettings;

  @NonNull
  public final TextInputEditText etPeopleMax;

  @NonNull
  public final TextInputEditText etPeopleMin;

  @NonNull
  public final FrameLayout flEditPhotoContainer;

  @NonNull
  public final LinearLayout flMapContainer;

  @NonNull
  public final FrameLayout flToolbarBgContainer;

  @NonNull
  public final GenderCheck gcGender;

  @NonNull
  public final IndicatorSeekBar isbSkill;

  @NonNull
  public final ImageView ivMainBackground;

  @NonNull
  public final AppCompatImageView ivPeopleMaxInfinity;

  @NonNull
  public final AppCompatImageView ivPeopleMinInfinity;

  @NonNull
  public final AppCompatImageView ivPhotoIcon;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RelativeLayout llLocationClick;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Both progress and errorView are stored here; choosing which one is visible for a given state
   * is left to the setState implementation or to the owning fragment.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RelativeLayout rlCurrency;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlPaymentSettings;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTimeFrom;

  @NonNull
  public final RelativeLayout rlTimeTo;

  @NonNull
  public final ScrimInsetsFrameLayout scrimInsetsFrameLayout;

  @NonNull
  public final SwitchCompat swCommercial;

  @NonNull
  public final SwitchCompat swPrivateEvent;

  @NonNull
  public final SwitchCompat swRequestToJoinNeeded;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilCommercialEvent;

  @NonNull
  public final TextInputLayout tilCurrency;

  @NonNull
  public final TextInputLayout tilDateRange;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilEventName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilLocationAddress;

  @NonNull
  public final TextInputLayout tilLocationCity;

  @NonNull
  public final TextInputLayout tilLocationName;

  @NonNull
  public final TextInputLayout tilMembership;

  @NonNull
  public final TextInputLayout tilPaymentSettings;

  @NonNull
  public final TextInputLayout tilPeopleMax;

  @NonNull
  public final TextInputLayout tilPeopleMin;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final TextInputLayout tilPublicEvent;

  @NonNull
  public final TextInputLayout tilRequestToJoinNeeded;

  @NonNull
  public final TextInputLayout tilSkill;

  @NonNull
  public final TextInputLayout tilTimeFrom;

  @NonNull
  public final TextInputLayout tilTimeTo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSkillLevel;

  @NonNull
  public final View vParallax;

  @NonNull
  public final View vToolbarTopGradient;

  @Bindable
  protected Resource mState;

  /**
   * Arguments are assigned by position to the field with the same name, so callers must pass views
   * in exactly this order; swapping two arguments of the same type, such as two TextInputLayout
   * values, still compiles but wires the wrong views.
   */
  protected FragmentEventEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout bgCommercial, LinearLayout bgCurrency,
      LinearLayout bgGender, LinearLayout bgPaymentSettings, LinearLayout bgPeopleMax,
      LinearLayout bgPeopleMin, LinearLayout bgPrice, LinearLayout bgPublicEvent,
      LinearLayout bgRequestToJoinNeeded, LinearLayout bgSkill,
      AppCompatImageButton btPeopleMaxMinus, AppCompatImageButton btPeopleMaxPlus,
      AppCompatImageButton btPeopleMinMinus, AppCompatImageButton btPeopleMinPlus,
      View btnCategory, View btnCurrency, View btnDateRange, View btnLocationAddress,
      View btnMembership, View btnPaymentSettings, View btnTimeFrom, View btnTimeTo,
      CurrencyEditText cetPrice, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, ExpandableLayout elCommercialSettings,
      CustomErrorView errorView, TextInputEditText etCurrency,
      TextInputEditText etPaymentSettings, TextInputEditText etPeopleMax,
      TextInputEditText etPeopleMin, FrameLayout flEditPhotoContainer, LinearLayout flMapContainer,
      FrameLayout flToolbarBgContainer, GenderCheck gcGender, IndicatorSeekBar isbSkill,
      ImageView ivMainBackground, AppCompatImageView ivPeopleMaxInfinity,
      AppCompatImageView ivPeopleMinInfinity, AppCompatImageView ivPhotoIcon,
      LinearLayout llBackground, RelativeLayout llLocationClick, NestedScrollView nestedScrollView,
      FrameLayout progress, RelativeLayout rlCurrency, RelativeLayout rlLocation,
      RelativeLayout rlPaymentSettings, RelativeLayout rlPrice, RelativeLayout rlTimeFrom,
      RelativeLayout rlTimeTo, ScrimInsetsFrameLayout scrimInsetsFrameLayout,
      SwitchCompat swCommercial, SwitchCompat swPrivateEvent, SwitchCompat swRequestToJoinNeeded,
      TextInputLayout tilCategory, TextInputLayout tilCommercialEvent, TextInputLayout tilCurrency,
      TextInputLayout tilDateRange, TextInputLayout tilDescription, TextInputLayout tilEventName,
      TextInputLayout tilGender, TextInputLayout tilLocationAddress, TextInputLayout tilLocationCity,
      TextInputLayout tilLocationName, TextInputLayout tilMembership,
      TextInputLayout tilPaymentSettings, TextInputLayout tilPeopleMax,
      TextInputLayout tilPeopleMin, TextInputLayout tilPrice, TextInputLayout tilPublicEvent,
      TextInputLayout tilRequestToJoinNeeded, TextInputLayout tilSkill, TextInputLayout tilTimeFrom,
      TextInputLayout tilTimeTo, Toolbar toolbar, TextView tvSkillLevel, View vParallax,
      View vToolbarTopGradient) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for change
    // listeners, and _bindingComponent is kept for any binding adapters it supplies.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bgCommercial = bgCommercial;
    this.bgCurrency = bgCurrency;
    this.bgGender = bgGender;
    this.bgPaymentSettings = bgPaymentSettings;
    this.bgPeopleMax = bgPeopleMax;
    this.bgPeopleMin = bgPeopleMin;
    this.bgPrice = bgPrice;
    this.bgPublicEvent = bgPublicEvent;
    this.bgRequestToJoinNeeded = bgRequestToJoinNeeded;
    this.bgSkill = bgSkill;
    this.btPeopleMaxMinus = btPeopleMaxMinus;
    this.btPeopleMaxPlus = btPeopleMaxPlus;
    this.btPeopleMinMinus = btPeopleMinMinus;
    this.btPeopleMinPlus = btPeopleMinPlus;
    this.btnCategory = btnCategory;
    this.btnCurrency = btnCurrency;
    this.btnDateRange = btnDateRange;
    this.btnLocationAddress = btnLocationAddress;
    this.btnMembership = btnMembership;
    this.btnPaymentSettings = btnPaymentSettings;
    this.btnTimeFrom = btnTimeFrom;
    this.btnTimeTo = btnTimeTo;
    this.cetPrice = cetPrice;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.elCommercialSettings = elCommercialSettings;
    this.errorView = errorView;
    this.etCurrency = etCurrency;
    this.etPaymentSettings = etPaymentSettings;
    this.etPeopleMax = etPeopleMax;
    this.etPeopleMin = etPeopleMin;
    this.flEditPhotoContainer = flEditPhotoContainer;
    this.flMapContainer = flMapContainer;
    this.flToolbarBgContainer = flToolbarBgContainer;
    this.gcGender = gcGender;
    this.isbSkill = isbSkill;
    this.ivMainBackground = ivMainBackground;
    this.ivPeopleMaxInfinity = ivPeopleMaxInfinity;
    this.ivPeopleMinInfinity = ivPeopleMinInfinity;
    this.ivPhotoIcon = ivPhotoIcon;
    this.llBackground = llBackground;
    this.llLocationClick = llLocationClick;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.rlCurrency = rlCurrency;
    this.rlLocation = rlLocation;
    this.rlPaymentSettings = rlPaymentSettings;
    this.rlPrice = rlPrice;
    this.rlTimeFrom = rlTimeFrom;
    this.rlTimeTo = rlTimeTo;
    this.scrimInsetsFrameLayout = scrimInsetsFrameLayout;
    this.swCommercial = swCommercial;
    this.swPrivateEvent = swPrivateEvent;
    this.swRequestToJoinNeeded = swRequestToJoinNeeded;
    this.tilCategory = tilCategory;
    this.tilCommercialEvent = tilCommercialEvent;
    this.tilCurrency = tilCurrency;
    this.tilDateRange = tilDateRange;
    this.tilDescription = tilDescription;
    this.tilEventName = tilEventName;
    this.tilGender = tilGender;
    this.tilLocationAddress = tilLocationAddress;
    this.tilLocationCity = tilLocationCity;
    this.tilLocationName = tilLocationName;
    this.tilMembership = tilMembership;
    this.tilPaymentSettings = tilPaymentSettings;
    this.tilPeopleMax = tilPeopleMax;
    this.tilPeopleMin = tilPeopleMin;
    this.tilPrice = tilPrice;
    this.tilPublicEvent = tilPublicEvent;
    this.tilRequestToJoinNeeded = tilRequestToJoinNeeded;
    this.tilSkill = tilSkill;
    this.tilTimeFrom = tilTimeFrom;
    this.tilTimeTo = tilTimeTo;
    this.toolbar = toolbar;
    this.tvSkillLevel = tvSkillLevel;
    this.vParallax = vParallax;
    this.vToolbarTopGradient = vToolbarTopGradient;
  }

  /**
   * No body here: the concrete subclass stores the value in mState and decides how and when the
   * views reflect it. Passing null is allowed by the annotation.
   */
  public abstract void setState(@Nullable Resource state);

  @Nullable
  public Resource getState() {
    // Returns whatever was last stored in mState, or null when no state has been set, without
    // validation.
    return mState;
  }

  /**
   * Typical fragment use is inflate(inflater, container, false), so the container's layout params
   * are applied while the fragment manager, not this call, attaches the root.
   */
  @NonNull
  public static FragmentEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless the app installed one
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_event_edit through ViewDataBinding.inflateInternal; when
    // attachToRoot is true and root is non-null, the inflated tree is added to root immediately.
    return ViewDataBinding.<FragmentEventEditBinding>inflateInternal(inflater, R.layout.fragment_event_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container, so width and height
    // attributes on the layout root may be ignored until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, giving the same inflation as the three-argument
    // overload called with no parent.
    return ViewDataBinding.<FragmentEventEditBinding>inflateInternal(inflater, R.layout.fragment_event_edit, null, false, component);
  }

  /**
   * Use when the view tree already exists, for instance one inflated elsewhere from
   * fragment_event_edit; view is expected to be the root of that layout.
   */
  public static FragmentEventEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEventEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds for view, and the result is
    // cast to this class because the base method returns ViewDataBinding.
    return (FragmentEventEditBinding)bind(component, view, R.layout.fragment_event_edit);
  }
}
