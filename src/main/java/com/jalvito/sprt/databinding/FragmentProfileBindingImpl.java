/*
 * Binds the profile screen: it maps the inflated views into slots, tracks which inputs changed in
 * a bit mask, and on each bind pass turns the state and profile into view visibilities. Setting
 * the profile registers it for property observation, so a property change marks dirty bits through
 * `onFieldChange`. Setting the state only marks a bit. `executeBindings` snapshots and clears the
 * mask, recomputes only the branches whose bits are set, then passes the profile to the nested
 * title and details bindings and runs their bindings. `invalidateAll` and `hasPendingBindings`
 * also reach into both nested bindings, so they stay in step with this one.
 */
package com.jalvito.sprt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 19 binding slots in total. The included details and title layouts sit inside
        // the views at slots 5 and 9 and fill slots 10 and 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(5, 
            new String[] {"layout_profile_info_details"},
            new int[] {10},
            new int[] {com.jalvito.sprt.R.layout.layout_profile_info_details});
        sIncludes.setIncludes(9, 
            new String[] {"layout_profile_info_title"},
            new int[] {11},
            new int[] {com.jalvito.sprt.R.layout.layout_profile_info_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are found by id rather than by tag and take slots 12 to 18.
        sViewsWithIds.put(com.jalvito.sprt.R.id.scrimInsetsFrameLayout, 12);
        sViewsWithIds.put(com.jalvito.sprt.R.id.tv_empty_edit, 13);
        sViewsWithIds.put(com.jalvito.sprt.R.id.v_empty_bg, 14);
        sViewsWithIds.put(com.jalvito.sprt.R.id.v_toolbar_top_gradient, 15);
        sViewsWithIds.put(com.jalvito.sprt.R.id.toolbar, 16);
        sViewsWithIds.put(com.jalvito.sprt.R.id.v_parallax, 17);
        sViewsWithIds.put(com.jalvito.sprt.R.id.error_view, 18);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Bit meanings are 0x1 profile, 0x2 details, 0x4 title, 0x8 state, 0x10 background picture
     * URLs and 0x20 full invalidation. The bits from 0x40 to 0x200 are used only inside
     * `executeBindings`. The value starts with all bits set until the constructor's
     * `invalidateAll` replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 observed-field slots: 0 for the profile, 1 for the details binding and 2 for
        // the title binding, which `onFieldChange` switches on.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (me.relex.circleindicator.CircleIndicator) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (com.jalvito.sprt.ui.common.widget.CustomErrorView) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.jalvito.sprt.databinding.LayoutProfileInfoDetailsBinding) bindings[10]
            , (com.jalvito.sprt.databinding.LayoutProfileInfoTitleBinding) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.google.android.material.internal.ScrimInsetsFrameLayout) bindings[12]
            , (com.jalvito.sprt.ui.common.NonTouchableToolbar) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Clears the tags set on these views in the layout, after mapping has already used them to
        // locate the views.
        this.appBarLayout.setTag(null);
        this.circleIndicator.setTag(null);
        this.collapsingToolbarLayout.setTag(null);
        this.flEmptyBg.setTag(null);
        this.flToolbarBgContainer.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nsvHome.setTag(null);
        this.vpToolbarBg.setTag(null);
        setRootTag(root);
        // Schedules the first bind so that every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of OR-ing discards any finer bits. The 0x20 bit is
                // contained in every mask that `executeBindings` tests, so every branch runs.
                mDirtyFlags = 0x20L;
        }
        layoutDetails.invalidateAll();
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in either nested layout counts as pending here too, because this
        // binding runs theirs in `executeBindings`.
        if (layoutDetails.hasPendingBindings()) {
            return true;
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 17 = profile, 9 = state
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 17 or 9, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (17 == variableId) {
            setProfile((com.jalvito.sprt.service.model.UserProfile) variable);
        }
        else if (9 == variableId) {
            setState((com.jalvito.sprt.ui.common.base.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile Profile) {
        // Observes the new profile in slot 0, so its property notifications reach
        // `onChangeProfile`. `setState` registers nothing, so only replacing the state through
        // `setState` causes a rebind.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.jalvito.sprt.ui.common.base.Resource State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both nested bindings so that they share this binding's lifecycle.
        layoutDetails.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.jalvito.sprt.service.model.UserProfile) object, fieldId);
            case 1 :
                return onChangeLayoutDetails((com.jalvito.sprt.databinding.LayoutProfileInfoDetailsBinding) object, fieldId);
            case 2 :
                return onChangeLayoutTitle((com.jalvito.sprt.databinding.LayoutProfileInfoTitleBinding) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = any property, 29 = backgroundPictureUrls
    private boolean onChangeProfile(com.jalvito.sprt.service.model.UserProfile Profile, int fieldId) {
        // Field id 0 (any property) marks the whole profile as dirty. Id 29 marks only the URL bit
        // 0x10, which reruns the background-picture visibility but does not push the profile into
        // the nested bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDetails(com.jalvito.sprt.databinding.LayoutProfileInfoDetailsBinding LayoutDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.jalvito.sprt.databinding.LayoutProfileInfoTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String[] profileBackgroundPictureUrls = null;
        boolean stateSuccess = false;
        com.jalvito.sprt.service.model.UserProfile profile = mProfile;
        boolean isNotEmpty = false;
        boolean isEmpty = false;
        com.jalvito.sprt.ui.common.base.Resource state = mState;
        boolean stateLoading = false;
        boolean stateSuccessOrLoading = false;
        int stateSuccessVISIBLEINVISIBLE = 0;

        // The mask 0x31 covers a profile change, a URL change or full invalidation. A null profile
        // leaves the URL array null, and it is passed to `BindingUtils` as is.
        if ((dirtyFlags & 0x31L) != 0) {

                if (profile != null) {
                    // read profile.backgroundPictureUrls
                    profileBackgroundPictureUrls = profile.getBackgroundPictureUrls();
                }

                // read BindingUtils.isNotEmpty(profile.backgroundPictureUrls)
                isNotEmpty = com.jalvito.sprt.ui.common.binding.BindingUtils.isNotEmpty(profileBackgroundPictureUrls);
                isEmpty = !isNotEmpty;
        }

        // The mask 0x28 covers a state change or full invalidation. The 0x80/0x200 or 0x40/0x100
        // bits that follow record which branch was taken, so later blocks compute only what that
        // branch needs.
        if ((dirtyFlags & 0x28L) != 0) {

                // read state is com.jalvito.sprt.ui.common.base.Resource.Success
                stateSuccess = (state) instanceof com.jalvito.sprt.ui.common.base.Resource.Success;
            if((dirtyFlags & 0x28L) != 0) {
                if(stateSuccess) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read state is com.jalvito.sprt.ui.common.base.Resource.Success ? View.VISIBLE : View.INVISIBLE
                stateSuccessVISIBLEINVISIBLE = ((stateSuccess) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Bit 0x100 is set only when the state is not a success, so the loading check runs only
        // then. For `Success`, `stateLoading` stays false.
        if ((dirtyFlags & 0x100L) != 0) {

                // read state is com.jalvito.sprt.ui.common.base.Resource.Loading
                stateLoading = (state) instanceof com.jalvito.sprt.ui.common.base.Resource.Loading;
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // read state is com.jalvito.sprt.ui.common.base.Resource.Success || state is com.jalvito.sprt.ui.common.base.Resource.Loading
                stateSuccessOrLoading = stateSuccess ? true : (stateLoading);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.appBarLayout.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(stateSuccessOrLoading));
            this.collapsingToolbarLayout.setVisibility(stateSuccessVISIBLEINVISIBLE);
            this.flToolbarBgContainer.setVisibility(stateSuccessVISIBLEINVISIBLE);
            this.nsvHome.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(stateSuccess));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.circleIndicator.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(isNotEmpty));
            // The empty-background frame and the pager with its indicator receive opposite
            // booleans, so only one of them is shown for a given URL array.
            this.flEmptyBg.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(isEmpty));
            this.vpToolbarBg.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(isNotEmpty));
        }
        // The mask 0x21 is a profile replacement or full invalidation. A change limited to the
        // URLs does not resend the profile to the nested bindings.
        if ((dirtyFlags & 0x21L) != 0) {

            this.layoutDetails.setProfile(profile);
            this.layoutTitle.setProfile(profile);
        }
        // Runs the nested bindings after they receive the profile, so they bind with the new value
        // in this same pass.
        executeBindingsOn(layoutDetails);
        executeBindingsOn(layoutTitle);
    }
}
