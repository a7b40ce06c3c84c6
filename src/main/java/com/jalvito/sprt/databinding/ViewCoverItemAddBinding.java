/*
 * Declares the binding for the view_cover_item_add layout, which has no variables and exposes only
 * its icon and name views as public fields. The static inflate methods create the layout through
 * the library, and bind wraps a view already inflated from it. The subclass constructor supplies
 * the two views.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public abstract class ViewCoverItemAddBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final TextView tvName;

        /**
         * The subclass finds the views in the inflated layout and passes them in; the fields are
         * final, so they stay fixed for the binding's whole life.
         */
        protected ViewCoverItemAddBinding(Object bindingComponent, View root, int localFieldCount,
        androidx.appcompat.widget.AppCompatImageView ivIcon
            , TextView tvName
        ) {
                super(bindingComponent, root, localFieldCount);
                this.ivIcon = ivIcon;
                this.tvName = tvName;
        }

    @NonNull
    public static ViewCoverItemAddBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Falls back to the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCoverItemAddBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent, @Nullable Object component) {
        // The resource id selects view_cover_item_add, and the library's result is cast to this
        // type.
        return (ViewCoverItemAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_cover_item_add,
                parent, attachToParent, component);
    }

    @NonNull
    public static ViewCoverItemAddBinding inflate(@NonNull LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCoverItemAddBinding inflate(@NonNull LayoutInflater inflate,
                                                @Nullable Object component) {
        // Inflates without a parent and without attaching, so the returned view stands alone.
        return (ViewCoverItemAddBinding) ViewDataBinding.inflateInternal(inflate, R.layout.view_cover_item_add,
                null, false, component);
    }

    public static ViewCoverItemAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCoverItemAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view_cover_item_add view instead of inflating a new one.
        return (ViewCoverItemAddBinding)bind(component, view, R.layout.view_cover_item_add);
    }
}
