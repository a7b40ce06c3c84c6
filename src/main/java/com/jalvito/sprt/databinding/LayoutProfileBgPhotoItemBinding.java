/*
 * Gives typed access to the views of the layout_profile_bg_photo_item layout and holds its single
 * bindable value, a picture URL. Callers get an instance through inflate or bind. Every overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one, and that overload hands the layout id to ViewDataBinding. A subclass must supply
 * setPictureUrl, which stores the value that getPictureUrl returns.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public abstract class LayoutProfileBgPhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout progress;
    /**
     * Written only by the subclass's setPictureUrl; it may be null, and getPictureUrl returns it
     * as stored.
     */
    @Bindable
    protected String mPictureUrl;

    protected LayoutProfileBgPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout progress) {
        super(_bindingComponent, _root, _localFieldCount);
        // The progress view is stored as given, and the subclass later passes it to bindImage next
        // to the picture.
        this.progress = progress;
    }

    public abstract void setPictureUrl(@Nullable String pictureUrl);

    @Nullable
    public String getPictureUrl() {
        return mPictureUrl;
    }

    @NonNull
    public static LayoutProfileBgPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this path and the four-argument path build the
        // same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileBgPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only the layout id is fixed here; root and attachToRoot decide whether the new view is
        // added to the parent straight away.
        return ViewDataBinding.<LayoutProfileBgPhotoItemBinding>inflateInternal(inflater, R.layout.layout_profile_bg_photo_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutProfileBgPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileBgPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root detached, so the caller
        // must add it to a view hierarchy itself.
        return ViewDataBinding.<LayoutProfileBgPhotoItemBinding>inflateInternal(inflater, R.layout.layout_profile_bg_photo_item, null, false, component);
    }

    public static LayoutProfileBgPhotoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutProfileBgPhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class returns for this layout id to this type, with no
        // check of its own.
        return (LayoutProfileBgPhotoItemBinding)bind(component, view, R.layout.layout_profile_bg_photo_item);
    }
}
