/*
 * Shows a UserProfile in the info-details layout: follower, following and event counts, sport
 * badges, and a quotation whose container is hidden when the quote is empty. setProfile replaces
 * the observed profile and marks everything dirty. Property changes on that profile reach
 * onChangeProfile, which sets one bit per field. executeBindings takes the bits under the lock,
 * reads only the profile values whose bit, the profile bit 0x1 or the refresh bit 0x40 is set, and
 * then writes the same subset to the views with the matching masks. The constructor ends with
 * invalidateAll, so the first pass fills every view.
 */
package com.jalvito.sprt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.sprt.R;

public class LayoutProfileInfoDetailsBindingImpl extends LayoutProfileInfoDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 7 to 10, after the bound views
        // 0 to 6; the constructor reads them from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llFollowersContainer, 7);
        sViewsWithIds.put(R.id.ll_followingContainer, 8);
        sViewsWithIds.put(R.id.ll_eventsContainer, 9);
        sViewsWithIds.put(R.id.btn_follow, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView5;

    public LayoutProfileInfoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: seven bound views (0 to 6) plus four id-only views (7 to 10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutProfileInfoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed profile used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (org.apmem.tools.layouts.FlowLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.flBadgeContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvEvents.setTag(null);
        this.tvFollowers.setTag(null);
        this.tvFollowing.setTag(null);
        this.tvQuotation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; every mask tested in executeBindings contains it,
                // so one call re-reads all five profile values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17: profile
        if (17 == variableId) {
            setProfile((com.jalvito.sprt.service.model.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile profile) {
        // Swaps the object observed in slot 0 before the field is stored, so later property
        // changes on this profile arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized(this) {
            // Bit 0x1 alone refreshes everything, since every mask in executeBindings contains it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; the boolean returned says whether the change
        // affects this layout.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.jalvito.sprt.service.model.UserProfile) object, fieldId);
        }
        return false;
    }
    // field ids: 0 whole object, 23 followers, 24 followings, 11 events, 14 sports, 7 quote
    private boolean onChangeProfile(com.jalvito.sprt.service.model.UserProfile profile, int fieldId) {
        // fieldId 0 means the whole profile changed and sets the same bit as setProfile; a named
        // field sets only its own bit, so followers (23) sets 0x2 and only the 0x43 blocks run.
        // Unknown ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a change made during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer profileFollowings = null;
        java.lang.Integer profileFollowers = null;
        com.jalvito.sprt.service.model.UserProfile profile = mProfile;
        java.lang.String profileQuote = null;
        java.lang.Integer profileEvents = null;
        boolean profileQuoteUtilsIsNotEmptyProfileQuote = false;
        com.jalvito.sprt.service.model.Sport[] profileSports = null;

        // 0x7f covers all seven bits. A null profile leaves every value at null or false, and
        // those defaults are still pushed to the views below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 = 0x40 | 0x2 | 0x1: followers are read on a full refresh, a new profile or a
            // followers change.
            if (((dirtyFlags & 0x43L) != 0)) {

                    if (profile != null) {
                        // read profile.followers
                        profileFollowers = profile.getFollowers();
                    }
            }
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (profile != null) {
                        // read profile.sports
                        profileSports = profile.getSports();
                    }
            }
            // isNotEmpty runs even when profile is null, on a null quote, and its result sets the
            // quote container's visibility below.
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (profile != null) {
                        // read profile.quote
                        profileQuote = profile.getQuote();
                    }


                    // read com.jalvito.sprt.ui.common.binding.BindingUtils.isNotEmpty(profile.quote)
                    profileQuoteUtilsIsNotEmptyProfileQuote = com.jalvito.sprt.ui.common.binding.BindingUtils.isNotEmpty(profileQuote);
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (profile != null) {
                        // read profile.events
                        profileEvents = profile.getEvents();
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (profile != null) {
                        // read profile.followings
                        profileFollowings = profile.getFollowings();
                    }
            }
        }
        // The write masks equal the read masks, so a view is only touched when its value was just
        // read; flags of 0x8 from an events change match only 0x49.
        if ((dirtyFlags & 0x51L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindSports(this.flBadgeContainer, profileSports);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The container at slot 5 is shown or hidden by whether the quote is non-empty, and
            // the text is set in the same block, so the two never disagree.
            this.mboundView5.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(profileQuoteUtilsIsNotEmptyProfileQuote));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuotation, profileQuote);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindNumber(this.tvEvents, profileEvents);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindNumber(this.tvFollowers, profileFollowers);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindNumber(this.tvFollowing, profileFollowings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): profile.followers
        flag 2 (0x4L): profile.followings
        flag 3 (0x8L): profile.events
        flag 4 (0x10L): profile.sports
        flag 5 (0x20L): profile.quote
        flag 6 (0x40L): null
    flag mapping end*/
}
