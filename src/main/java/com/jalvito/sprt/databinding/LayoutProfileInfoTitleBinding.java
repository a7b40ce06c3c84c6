/*
 * Gives typed access to the views of the layout_profile_info_title layout: an avatar image with
 * its progress frame and containers, name and address TextViews, and a top background view. It
 * also holds the bindable UserProfile these views show. Instances come from inflate or bind. Each
 * overload without a component argument forwards the default component to a deprecated overload,
 * which resolves the layout id through ViewDataBinding. A concrete subclass must implement
 * setProfile, the intended writer of mProfile.
 */
package com.jalvito.sprt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public abstract class LayoutProfileInfoTitleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAvatarContainer;
    /**
     * The rounded avatar image sits beside progressAvatar, the frame that can be shown while the
     * photo is not ready yet.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivPhoto;
    @NonNull
    public final FrameLayout progressAvatar;
    @NonNull
    public final RelativeLayout rlAvatarContainer;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    /**
     * A plain View, so it can carry only background and size, not content.
     */
    @NonNull
    public final View vTopBackground;
    /**
     * Set only through the abstract setProfile; getProfile returns whatever was last stored there,
     * possibly null.
     */
    @Bindable
    protected com.jalvito.sprt.service.model.UserProfile mProfile;

    protected LayoutProfileInfoTitleBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, FrameLayout flAvatarContainer, com.makeramen.roundedimageview.RoundedImageView ivPhoto, FrameLayout progressAvatar, RelativeLayout rlAvatarContainer, TextView tvAddress, TextView tvName, View vTopBackground) {
        // _localFieldCount comes from the subclass and sets how many observed objects the base
        // class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored exactly as passed; the order of the constructor parameters must
        // match the order the subclass supplies them in.
        this.flAvatarContainer = flAvatarContainer;
        this.ivPhoto = ivPhoto;
        this.progressAvatar = progressAvatar;
        this.rlAvatarContainer = rlAvatarContainer;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.vTopBackground = vTopBackground;
    }

    public abstract void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile profile);

    @Nullable
    public com.jalvito.sprt.service.model.UserProfile getProfile() {
        return mProfile;
    }

    @NonNull
    public static LayoutProfileInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result matches calling the four-argument overload
        // with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only the layout id is fixed; root and attachToRoot decide whether the new view joins the
        // parent right away.
        return ViewDataBinding.<LayoutProfileInfoTitleBinding>inflateInternal(inflater, R.layout.layout_profile_info_title, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutProfileInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // A null parent and attachToRoot false return the root detached, so the caller must add it
        // to a hierarchy.
        return ViewDataBinding.<LayoutProfileInfoTitleBinding>inflateInternal(inflater, R.layout.layout_profile_info_title, null, false, component);
    }

    public static LayoutProfileInfoTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutProfileInfoTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class returns for this layout id, with no check of its
        // own.
        return (LayoutProfileInfoTitleBinding)bind(component, view, R.layout.layout_profile_info_title);
    }
}
