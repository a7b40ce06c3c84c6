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
 * Binding for fragment_event_add_details: the event photo with its empty, progress and error states, the
 * description and the membership field. It declares no bindable variables.
 */
public abstract class FragmentEventAddDetailsBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View btnMembership;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPhotoEdit;

  @NonNull
  public final android.widget.FrameLayout flPhotoEmpty;

  @NonNull
  public final android.widget.FrameLayout flPhotoProgress;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilDescription;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilMembership;

  @NonNull
  public final android.widget.TextView tvPhotoError;

  @NonNull
  public final android.view.View vPhotoEmptyClick;

  protected FragmentEventAddDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnMembership,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabPhotoEdit,
      android.widget.FrameLayout flPhotoEmpty,
      android.widget.FrameLayout flPhotoProgress,
      android.widget.ImageView ivPhoto,
      com.google.android.material.textfield.TextInputLayout tilDescription,
      com.google.android.material.textfield.TextInputLayout tilMembership,
      android.widget.TextView tvPhotoError,
      android.view.View vPhotoEmptyClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMembership = btnMembership;
    this.fabPhotoEdit = fabPhotoEdit;
    this.flPhotoEmpty = flPhotoEmpty;
    this.flPhotoProgress = flPhotoProgress;
    this.ivPhoto = ivPhoto;
    this.tilDescription = tilDescription;
    this.tilMembership = tilMembership;
    this.tvPhotoError = tvPhotoError;
    this.vPhotoEmptyClick = vPhotoEmptyClick;
  }

  @NonNull
  public static FragmentEventAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddDetailsBinding>inflateInternal(inflater, R.layout.fragment_event_add_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventAddDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventAddDetailsBinding>inflateInternal(inflater, R.layout.fragment_event_add_details, null, false, component);
  }

  public static FragmentEventAddDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventAddDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEventAddDetailsBinding)bind(component, view, R.layout.fragment_event_add_details);
  }
}
