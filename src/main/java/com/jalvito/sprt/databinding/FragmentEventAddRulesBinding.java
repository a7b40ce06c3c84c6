/*
 * Holds typed references to the views of the fragment_event_add_rules layout, so callers can reach
 * each view without looking it up by id. A caller gets an instance from a static inflate method,
 * which inflates that layout, or from bind, which wraps a view tree already inflated from it. Both
 * paths go through ViewDataBinding and use the default binding component unless the caller passes
 * one. The concrete subclass in FragmentEventAddRulesBindingImpl finds the views and hands them to
 * the protected constructor, which only stores them. Every view field is final and set once, so
 * the references stay fixed for the life of the binding.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.GenderCheck;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.warkiz.widget.IndicatorSeekBar;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.kolotnev.formattedittext.CurrencyEditText;

/**
 * Callers work only with this abstract type and its static factories. The Impl subclass finds the
 * views that fill the final fields below.
 */
public abstract class FragmentEventAddRulesBinding extends ViewDataBinding {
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

  @NonNull
  public final AppCompatImageButton btPeopleMaxMinus;

  @NonNull
  public final AppCompatImageButton btPeopleMaxPlus;

  @NonNull
  public final AppCompatImageButton btPeopleMinMinus;

  @NonNull
  public final AppCompatImageButton btPeopleMinPlus;

  /**
   * Typed as plain View, so only View methods such as setOnClickListener can be called on it
   * without a cast.
   */
  @NonNull
  public final View btnCurrency;

  @NonNull
  public final View btnPaymentSettings;

  @NonNull
  public final CurrencyEditText cetPrice;

  @NonNull
  public final ExpandableLayout elCommercialSettings;

  /**
   * The Impl fills this from bindings[1], a slot outside its id map, so mapBindings finds this
   * view through its tag rather than its id. The Impl clears that tag after the lookup.
   */
  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Filled from bindings[2], found and cleared the same way as emptyView.
   */
  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final TextInputEditText etCurrency;

  @NonNull
  public final TextInputEditText etPaymentSettings;

  @NonNull
  public final TextInputEditText etPeopleMax;

  @NonNull
  public final TextInputEditText etPeopleMin;

  @NonNull
  public final GenderCheck gcGender;

  @NonNull
  public final IndicatorSeekBar isbSkill;

  @NonNull
  public final AppCompatImageView ivPeopleMaxInfinity;

  @NonNull
  public final AppCompatImageView ivPeopleMinInfinity;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RelativeLayout rlCurrency;

  @NonNull
  public final RelativeLayout rlPaymentSettings;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final SwitchCompat swCommercial;

  @NonNull
  public final SwitchCompat swPrivateEvent;

  @NonNull
  public final SwitchCompat swRequestToJoinNeeded;

  @NonNull
  public final TextInputLayout tilCommercialEvent;

  @NonNull
  public final TextInputLayout tilCurrency;

  @NonNull
  public final TextInputLayout tilGender;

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
  public final TextView tvSkillLevel;

  /**
   * Stores the views strictly in parameter order. The Impl passes them as casts of its bindings
   * array, so any parameter added or reordered here must be matched there, or a view lands in the
   * wrong field or the cast throws ClassCastException. _localFieldCount is the number of
   * observable fields the base class tracks, and the Impl passes 0.
   */
  protected FragmentEventAddRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgCommercial, LinearLayout bgCurrency, LinearLayout bgGender,
      LinearLayout bgPaymentSettings, LinearLayout bgPeopleMax, LinearLayout bgPeopleMin,
      LinearLayout bgPrice, LinearLayout bgPublicEvent, LinearLayout bgRequestToJoinNeeded,
      LinearLayout bgSkill, AppCompatImageButton btPeopleMaxMinus,
      AppCompatImageButton btPeopleMaxPlus, AppCompatImageButton btPeopleMinMinus,
      AppCompatImageButton btPeopleMinPlus, View btnCurrency, View btnPaymentSettings,
      CurrencyEditText cetPrice, ExpandableLayout elCommercialSettings, RelativeLayout emptyView,
      RelativeLayout errorView, TextInputEditText etCurrency, TextInputEditText etPaymentSettings,
      TextInputEditText etPeopleMax, TextInputEditText etPeopleMin, GenderCheck gcGender,
      IndicatorSeekBar isbSkill, AppCompatImageView ivPeopleMaxInfinity,
      AppCompatImageView ivPeopleMinInfinity, LinearLayout llBackground, RelativeLayout rlCurrency,
      RelativeLayout rlPaymentSettings, RelativeLayout rlPrice, SwitchCompat swCommercial,
      SwitchCompat swPrivateEvent, SwitchCompat swRequestToJoinNeeded,
      TextInputLayout tilCommercialEvent, TextInputLayout tilCurrency, TextInputLayout tilGender,
      TextInputLayout tilPaymentSettings, TextInputLayout tilPeopleMax,
      TextInputLayout tilPeopleMin, TextInputLayout tilPrice, TextInputLayout tilPublicEvent,
      TextInputLayout tilRequestToJoinNeeded, TextInputLayout tilSkill, TextView tvSkillLevel) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.btnCurrency = btnCurrency;
    this.btnPaymentSettings = btnPaymentSettings;
    this.cetPrice = cetPrice;
    this.elCommercialSettings = elCommercialSettings;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.etCurrency = etCurrency;
    this.etPaymentSettings = etPaymentSettings;
    this.etPeopleMax = etPeopleMax;
    this.etPeopleMin = etPeopleMin;
    this.gcGender = gcGender;
    this.isbSkill = isbSkill;
    this.ivPeopleMaxInfinity = ivPeopleMaxInfinity;
    this.ivPeopleMinInfinity = ivPeopleMinInfinity;
    this.llBackground = llBackground;
    this.rlCurrency = rlCurrency;
    this.rlPaymentSettings = rlPaymentSettings;
    this.rlPrice = rlPrice;
    this.swCommercial = swCommercial;
    this.swPrivateEvent = swPrivateEvent;
    this.swRequestToJoinNeeded = swRequestToJoinNeeded;
    this.tilCommercialEvent = tilCommercialEvent;
    this.tilCurrency = tilCurrency;
    this.tilGender = tilGender;
    this.tilPaymentSettings = tilPaymentSettings;
    this.tilPeopleMax = tilPeopleMax;
    this.tilPeopleMin = tilPeopleMin;
    this.tilPrice = tilPrice;
    this.tilPublicEvent = tilPublicEvent;
    this.tilRequestToJoinNeeded = tilRequestToJoinNeeded;
    this.tilSkill = tilSkill;
    this.tvSkillLevel = tvSkillLevel;
  }

  /**
   * Inflates fragment_event_add_rules with the default component. When attachToRoot is false, root
   * only supplies layout parameters, and the caller must add the returned view itself.
   */
  @NonNull
  public static FragmentEventAddRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload. It passes the fixed layout id and the given component,
   * which may be null, to inflateInternal, and that call returns the binding for this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentEventAddRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddRulesBinding>inflateInternal(inflater, R.layout.fragment_event_add_rules, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not applied until the
   * view is added to a container.
   */
  @NonNull
  public static FragmentEventAddRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null root and false attach give the no-parent case of the one-argument overload.
    return ViewDataBinding.<FragmentEventAddRulesBinding>inflateInternal(inflater, R.layout.fragment_event_add_rules, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The lookup is
   * keyed on R.layout.fragment_event_add_rules, so view should be that layout's root.
   */
  public static FragmentEventAddRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventAddRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and this cast narrows it to the type for
    // this layout.
    return (FragmentEventAddRulesBinding)bind(component, view, R.layout.fragment_event_add_rules);
  }
}
