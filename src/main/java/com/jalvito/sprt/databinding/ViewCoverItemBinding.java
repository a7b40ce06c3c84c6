/*
 * Declares the binding for the view_cover_item layout, which has five variables and three public
 * views. The variables are error and placeholder drawables, background and foreground drawables,
 * and a picture URL, each with a getter. Subclasses implement the setters so that each one can
 * mark its own dirty bit before a rebind. The static inflate and bind methods create or wrap the
 * layout through the library.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public abstract class ViewCoverItemBinding extends ViewDataBinding {
    /**
     * These fields change only through the abstract setters, which keep each value in step with
     * its dirty bit.
     */
    @Bindable
    protected Drawable mError;
    @Bindable
    protected Drawable mPlaceholder;
    @Bindable
    protected Drawable mBackground;
    @Bindable
    protected Drawable mForeground;
    @Bindable
    protected String mPictureUrl;

    // views
    @NonNull
    public final com.jalvito.sprt.ui.common.CheckableRelativeLayout crlCheckableContainer;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivImage;
    @NonNull
    public final android.widget.FrameLayout progress;

        /**
         * The subclass supplies the three views after mapping, and they stay fixed for the
         * binding's life.
         */
        protected ViewCoverItemBinding(Object bindingComponent, View root, int localFieldCount,
        com.jalvito.sprt.ui.common.CheckableRelativeLayout crlCheckableContainer
            , com.makeramen.roundedimageview.RoundedImageView ivImage
            , android.widget.FrameLayout progress
        ) {
                super(bindingComponent, root, localFieldCount);
                this.crlCheckableContainer = crlCheckableContainer;
                this.ivImage = ivImage;
                this.progress = progress;
        }

    /**
     * Each setter stores its value and requests a rebind; the getters below return the stored
     * value without reading any view.
     */
    public abstract void setError(@Nullable Drawable error);
    public abstract void setPlaceholder(@Nullable Drawable placeholder);
    public abstract void setBackground(@Nullable Drawable background);
    public abstract void setForeground(@Nullable Drawable foreground);
    public abstract void setPictureUrl(@Nullable String pictureUrl);

    /**
     * Returns null until setError has been called with a value.
     */
    @Nullable
    public Drawable getError() {
        return this.mError;
    }
    @Nullable
    public Drawable getPlaceholder() {
        return this.mPlaceholder;
    }
    @Nullable
    public Drawable getBackground() {
        return this.mBackground;
    }
    @Nullable
    public Drawable getForeground() {
        return this.mForeground;
    }
    @Nullable
    public String getPictureUrl() {
        return this.mPictureUrl;
    }

    @NonNull
    public static ViewCoverItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Falls back to the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCoverItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent, @Nullable Object component) {
        // The resource id selects view_cover_item, and the library's result is cast to this type.
        return (ViewCoverItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_cover_item,
                parent, attachToParent, component);
    }

    @NonNull
    public static ViewCoverItemBinding inflate(@NonNull LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCoverItemBinding inflate(@NonNull LayoutInflater inflate,
                                                @Nullable Object component) {
        // Inflates without a parent or attaching, so there is no parent to supply layout params.
        return (ViewCoverItemBinding) ViewDataBinding.inflateInternal(inflate, R.layout.view_cover_item,
                null, false, component);
    }

    public static ViewCoverItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCoverItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view_cover_item view instead of inflating one.
        return (ViewCoverItemBinding)bind(component, view, R.layout.view_cover_item);
    }
}
