/*
 * Declares the badge layout's binding, which holds the Sport variable for subclasses to read. Its
 * static methods either inflate the view_badge layout or bind a view already inflated from it, and
 * each returns the result as a ViewBadgeBinding.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.Sport;

public abstract class ViewBadgeBinding extends ViewDataBinding {
    /**
     * Changes only through the abstract setSport, so each implementation can mark its bindings
     * dirty when the sport is replaced.
     */
    @Bindable
    protected Sport mSport;

        /**
         * localFieldCount is the number of observable slots the subclass reserves.
         */
        protected ViewBadgeBinding(Object bindingComponent, View root, int localFieldCount) {
                super(bindingComponent, root, localFieldCount);
        }

    public abstract void setSport(@Nullable Sport sport);

    @Nullable
    public Sport getSport() {
        return this.mSport;
    }

    @NonNull
    public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Uses the default binding component, so callers need not pass one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent, @Nullable Object component) {
        return (ViewBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_badge,
                parent, attachToParent, component);
    }

    @NonNull
    public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflate) {
        return inflate(inflate, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflate,
                                                @Nullable Object component) {
        // With a null parent and no attaching, the view is inflated on its own, with no parent to
        // supply layout params.
        return (ViewBadgeBinding) ViewDataBinding.inflateInternal(inflate, R.layout.view_badge,
                null, false, component);
    }

    public static ViewBadgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBadgeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from view_badge instead of creating a new one.
        return (ViewBadgeBinding)bind(component, view, R.layout.view_badge);
    }
}
