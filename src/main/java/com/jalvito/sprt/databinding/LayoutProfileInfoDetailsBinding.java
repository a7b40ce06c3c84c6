/*
 * Gives typed access to the views of the layout_profile_info_details layout: a follow button, a
 * badge flow layout, three counter containers with their TextViews, and a quotation TextView. It
 * also holds the bindable UserProfile they show. Instances come from inflate or bind. Overloads
 * without a component argument pass the default component to the deprecated overloads, which
 * resolve the layout id through ViewDataBinding. A subclass must implement setProfile, and that
 * setter is the only writer of mProfile besides direct field access.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public abstract class LayoutProfileInfoDetailsBinding extends ViewDataBinding {
    /**
     * The subclass's executeBindings writes to none of these four views (the button and the three
     * LinearLayout containers); they are found by id only, so any behaviour on them is set up
     * elsewhere.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnFollow;
    @NonNull
    public final org.apmem.tools.layouts.FlowLayout flBadgeContainer;
    @NonNull
    public final LinearLayout llEventsContainer;
    @NonNull
    public final LinearLayout llFollowersContainer;
    @NonNull
    public final LinearLayout llFollowingContainer;
    /**
     * tvEvents, tvFollowers and tvFollowing show the profile's counters, and the subclass rewrites
     * each one only when its own field or the whole profile changes.
     */
    @NonNull
    public final TextView tvEvents;
    @NonNull
    public final TextView tvFollowers;
    @NonNull
    public final TextView tvFollowing;
    @NonNull
    public final TextView tvQuotation;
    /**
     * Set through the subclass's setProfile, which also observes the profile so that a change to
     * one field rebinds only the views that depend on it; null is allowed and shows empty values.
     */
    @Bindable
    protected com.jalvito.sprt.service.model.UserProfile mProfile;

    protected LayoutProfileInfoDetailsBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnFollow, org.apmem.tools.layouts.FlowLayout flBadgeContainer, LinearLayout llEventsContainer, LinearLayout llFollowersContainer, LinearLayout llFollowingContainer, TextView tvEvents, TextView tvFollowers, TextView tvFollowing, TextView tvQuotation) {
        // The subclass passes 1 as _localFieldCount, giving one observed slot for the profile.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFollow = btnFollow;
        this.flBadgeContainer = flBadgeContainer;
        this.llEventsContainer = llEventsContainer;
        this.llFollowersContainer = llFollowersContainer;
        this.llFollowingContainer = llFollowingContainer;
        this.tvEvents = tvEvents;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.tvQuotation = tvQuotation;
    }

    public abstract void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile profile);

    @Nullable
    public com.jalvito.sprt.service.model.UserProfile getProfile() {
        return mProfile;
    }

    @NonNull
    public static LayoutProfileInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not pass one; the result matches the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only the layout id is fixed here; root and attachToRoot decide whether the new view
        // joins the parent right away.
        return ViewDataBinding.<LayoutProfileInfoDetailsBinding>inflateInternal(inflater, R.layout.layout_profile_info_details, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutProfileInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null parent and attachToRoot false return the root detached, so the caller must add it
        // to a hierarchy.
        return ViewDataBinding.<LayoutProfileInfoDetailsBinding>inflateInternal(inflater, R.layout.layout_profile_info_details, null, false, component);
    }

    public static LayoutProfileInfoDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutProfileInfoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class returns for this layout id, with no check of its
        // own.
        return (LayoutProfileInfoDetailsBinding)bind(component, view, R.layout.layout_profile_info_details);
    }
}
