/*
 * Implements the profile-edit binding: it maps the inflated view tree into indexed slots, keeps a
 * bit set of dirty inputs and, on each rebind, pushes only the affected values into the views. The
 * setters and the profile's property callback (onFieldChange into onChangeProfile) only set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, reads the needed profile fields, sports list and state, and updates the views. Three
 * inverse listeners copy edits from the name, email and quote fields back into the current
 * profile, giving two-way binding for those fields. The included avatar layout binding receives
 * the profile and the lifecycle owner from this binding, and is invalidated and executed along
 * with it.
 */
package com.jalvito.sprt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.binding.BindingUtils;

public class ActivityProfileEditBindingImpl extends ActivityProfileEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 29 slots in all. Indices 0 to 11 hold tagged views, index 12 holds the
        // included avatar layout inside the view at index 2, and indices 13 to 28 hold views known
        // only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(2, 
            new String[] {"layout_profile_avatar"},
            new int[] {12},
            new int[] {R.layout.layout_profile_avatar});
        // Views that carry an id but no binding expression, each mapped to a fixed slot so
        // mapBindings can place them in the array the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.ivSave, 15);
        sViewsWithIds.put(R.id.nestedScrollView, 16);
        sViewsWithIds.put(R.id.rlAvatarContainer, 17);
        sViewsWithIds.put(R.id.fabEditAvatar, 18);
        sViewsWithIds.put(R.id.tvAvatarError, 19);
        sViewsWithIds.put(R.id.tilFirstName, 20);
        sViewsWithIds.put(R.id.tilEmail, 21);
        sViewsWithIds.put(R.id.tilDateOfBirth, 22);
        sViewsWithIds.put(R.id.tilGender, 23);
        sViewsWithIds.put(R.id.bgSports, 24);
        sViewsWithIds.put(R.id.tilQuote, 25);
        sViewsWithIds.put(R.id.rlLocation, 26);
        sViewsWithIds.put(R.id.tilLocation, 27);
        sViewsWithIds.put(R.id.btnLocation, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @Nullable
    private final com.jalvito.sprt.databinding.LayoutProfileAvatarBinding mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to profile.fullName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.jalvito.sprt.service.model.UserProfile profile = mProfile;



            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setFullName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the email field (mboundView4): the text goes into profile.setEmail only
     * when a profile is present.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to profile.email
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.jalvito.sprt.service.model.UserProfile profile = mProfile;



            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for quoteEditText, writing through profile.setQuote when a profile is present.
     */
    private androidx.databinding.InverseBindingListener quoteEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to profile.quote
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(quoteEditText);
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.jalvito.sprt.service.model.UserProfile profile = mProfile;



            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setQuote(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bit meanings: 0x1 profile reference, 0x2 all-sports flag, 0x4 state, 0x8 sports click
     * listener, 0x10 to 0x200 the full name, date of birth, gender, sports, quote and address
     * properties, and 0x400 full refresh. The value starts at -1, with every bit set, until the
     * constructor's invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;

    public ActivityProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 29-element array by tag and by id. The private
        // constructor then reads views from that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the profile, in slot 0, is watched
        // for changes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (org.apmem.tools.layouts.FlowLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14] );
        // The layout tags used to find these views have done their job once the views are
        // captured, so they are cleared.
        this.btnSportsAdd.setTag(null);
        this.drawerLayout.setTag(null);
        this.etDateOfBirth.setTag(null);
        this.etGender.setTag(null);
        this.flAvatarContainer.setTag(null);
        this.flBadgeContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.google.android.material.textfield.TextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.jalvito.sprt.databinding.LayoutProfileAvatarBinding) bindings[12];
        // Registers the avatar binding as a child of this binding, so its pending state and
        // rebinds are tied to this one.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.quoteEditText.setTag(null);
        setRootTag(root);
        // Marks everything dirty for the first pass, so the one-time setup (text watchers, avatar
        // background and placeholder) runs on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. No earlier bit is lost, because every mask tested in
                // executeBindings includes 0x400, so a full pass refreshes every view anyway.
                mDirtyFlags = 0x400L;
        }
        // The included avatar binding is invalidated too, so a full refresh reaches it.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or the included avatar
            // binding has pending bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; the ids match those each setter passes to
        // notifyPropertyChanged. Returns false for an id this layout does not declare. A value of
        // the wrong type throws ClassCastException at the cast.
        if (17 == variableId) {
            setProfile((com.jalvito.sprt.service.model.UserProfile) variable);
        }
        else if (8 == variableId) {
            setIsAllSportsSelected((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setState((com.jalvito.sprt.ui.common.base.Resource) variable);
        }
        else if (6 == variableId) {
            setEditSportsClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile Profile) {
        // Moves the slot-0 observer onto the new profile, so that profile's later property changes
        // reach onFieldChange.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 is part of every profile-field mask, so replacing the profile re-reads all
            // of its fields on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setIsAllSportsSelected(@Nullable java.lang.Boolean IsAllSportsSelected) {
        // This value is stored but not observed. It only affects the sports badge binding, through
        // bit 0x2 in mask 0x48b.
        this.mIsAllSportsSelected = IsAllSportsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setState(@Nullable com.jalvito.sprt.ui.common.base.Resource State) {
        // Only mask 0x404 tests this bit, so a new state updates just the success and error
        // containers.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setEditSportsClickListener(@Nullable android.view.View.OnClickListener EditSportsClickListener) {
        // Like the all-sports flag, the listener feeds only bindEditSports (mask 0x48b).
        this.mEditSportsClickListener = EditSportsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included avatar binding uses the same lifecycle owner as this one.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the profile, is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.jalvito.sprt.service.model.UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.jalvito.sprt.service.model.UserProfile Profile, int fieldId) {
        // Field id 0 is treated like a new profile reference (bit 0x1). Each named property sets
        // only its own bit; for example, a gender change sets 0x40, which matches only mask 0x441
        // and so rebinds just etGender.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // full name
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // date of birth
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // gender
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // sports
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // quote
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // address
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setter called during binding sets
            // fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileFullName = null;
        com.jalvito.sprt.ui.model.Gender profileGender = null;
        boolean profileSportsNotEmpty = false;
        boolean profileSportsEmpty = false;
        // Variables are copied to locals once, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        com.jalvito.sprt.service.model.UserProfile profile = mProfile;
        java.util.Date profileDateOfBirth = null;
        boolean stateIsSuccess = false;
        java.lang.String profileAddress = null;
        boolean stateIsError = false;
        java.lang.String profileQuote = null;
        java.lang.Boolean isAllSportsSelected = mIsAllSportsSelected;
        com.jalvito.sprt.service.model.Sport[] profileSports = null;
        com.jalvito.sprt.ui.common.base.Resource state = mState;
        java.lang.String profileEmail = null;
        android.view.View.OnClickListener editSportsClickListener = mEditSportsClickListener;

        // 0x7fb is every bit except the state bit 0x4, so a change to the state alone skips all
        // profile reads.
        if ((dirtyFlags & 0x7fbL) != 0) {

            // Example: after only a quote change, dirtyFlags is 0x100. 0x100 & 0x501 is nonzero,
            // so the quote is read; 0x100 & 0x421 is 0, so the date of birth is not.
            if ((dirtyFlags & 0x501L) != 0) {
                if (profile != null) {
                    // read profile.quote
                    profileQuote = profile.getQuote();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (profile != null) {
                    // read profile.dateOfBirth
                    profileDateOfBirth = profile.getDateOfBirth();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (profile != null) {
                    // read profile.gender
                    profileGender = profile.getGender();
                }
            }
            // Email has no property bit of its own here. It is re-read only when the profile
            // reference changes or on a full refresh.
            if ((dirtyFlags & 0x401L) != 0) {
                if (profile != null) {
                    // read profile.email
                    profileEmail = profile.getEmail();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (profile != null) {
                    // read profile.fullName
                    profileFullName = profile.getFullName();
                }
            }
            // Sports are read for both the visibility pair (mask 0x481) and the badge binding
            // (mask 0x48b). The badge binding also depends on the all-sports flag and the click
            // listener.
            if ((dirtyFlags & 0x48bL) != 0) {
                if (profile != null) {
                    // read profile.sports
                    profileSports = profile.getSports();
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    // profileSportsEmpty is the exact negation, so the add button and the badge
                    // container always receive opposite booleans.
                    profileSportsNotEmpty = BindingUtils.isNotEmpty(profileSports);
                    profileSportsEmpty = !profileSportsNotEmpty;
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (profile != null) {
                    // read profile.address
                    profileAddress = profile.getAddress();
                }
            }
        }
        if ((dirtyFlags & 0x404L) != 0) {
                // A null state is an instance of neither type, so both flags stay false.
                stateIsError = (state) instanceof com.jalvito.sprt.ui.common.base.Resource.Error;
                stateIsSuccess = (state) instanceof com.jalvito.sprt.ui.common.base.Resource.Success;
        }

        if ((dirtyFlags & 0x481L) != 0) {
            this.btnSportsAdd.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(profileSportsEmpty));
            this.flBadgeContainer.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(profileSportsNotEmpty));
        }
        if ((dirtyFlags & 0x421L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindDate(this.etDateOfBirth, profileDateOfBirth);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindGender(this.etGender, profileGender, true);
        }
        if ((dirtyFlags & 0x48bL) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindEditSports(this.flBadgeContainer, profileSports, 3, editSportsClickListener, isAllSportsSelected);
        }
        // The success container and the error container follow the two state flags computed above.
        if ((dirtyFlags & 0x404L) != 0) {
            this.mboundView1.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(stateIsSuccess));
            this.mboundView11.setVisibility(com.jalvito.sprt.ui.common.binding.BindingConversionsKt.booleanToVisibility(stateIsError));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, profileAddress);
        }
        // Runs only on a full refresh. It sets fixed resources on the avatar binding and attaches
        // the three inverse listeners; later partial passes leave them in place.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView2.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(getRoot(), R.color.colorWhite)));
            this.mboundView2.setPlaceholder(getDrawableFromResource(getRoot(), R.drawable.ic_profile_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quoteEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, quoteEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The avatar binding gets the profile only when the reference changes or on a full
            // refresh, not on single property changes.
            this.mboundView2.setProfile(profile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, profileEmail);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileFullName);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quoteEditText, profileQuote);
        }
        // Runs the included binding's own pending work after its variables were set above.
        executeBindingsOn(mboundView2);
    }
}
