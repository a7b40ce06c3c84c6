/*
 * Binds the onboarding details layout to a UserProfile and forwards that profile to an embedded
 * avatar binding. mapBindings finds the views once, including the included avatar layout, which
 * becomes a child binding whose invalidation, pending state, lifecycle owner and execution are
 * driven from here. setProfile registers the profile for change callbacks, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then reads the bits, and bit 0x2, set by invalidateAll,
 * additionally applies the fixed background and placeholder.
 */
package com.jalvito.sprt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.GenderCheck;
import com.jalvito.sprt.ui.common.ProgressButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FragmentOnboardingEventDetailsFillDataBindingImpl extends FragmentOnboardingEventDetailsFillDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 binding slots. The include sits inside the view at slot 1, the avatar
        // container, and its binding lands in slot 2, which the constructor takes as mboundView1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_profile_avatar"},
            new int[] {2},
            new int[] {R.layout.layout_profile_avatar});
        // Slots 0 to 2 are not listed because they are the root, the avatar container and the
        // included binding, which are reached through the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vWindow, 3);
        sViewsWithIds.put(R.id.tvOnboardingFillDataSubtitle, 4);
        sViewsWithIds.put(R.id.showUsYourselfTxt, 5);
        sViewsWithIds.put(R.id.fabEditAvatar, 6);
        sViewsWithIds.put(R.id.expandable_layout, 7);
        sViewsWithIds.put(R.id.llGender, 8);
        sViewsWithIds.put(R.id.gcGender, 9);
        sViewsWithIds.put(R.id.pbAction, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final LayoutProfileAvatarBinding mboundView1;

    public FragmentOnboardingEventDetailsFillDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingEventDetailsFillDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setProfile uses for the profile.
        super(bindingComponent, root, 1
            , (ExpandableLayout) bindings[7]
            , (FloatingActionButton) bindings[6]
            , (FrameLayout) bindings[1]
            , (GenderCheck) bindings[9]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[8]
            , (ProgressButton) bindings[10]
            , (EmojiTextView) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            );
        this.flAvatarContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.jalvito.sprt.databinding.LayoutProfileAvatarBinding) bindings[2];
        // Registers the avatar binding as a child of this one, so a rebind it requests is routed
        // through this binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x2 rather than OR-ing, which drops a pending 0x1. Nothing
                // is lost, because the 0x3 mask in executeBindings still pushes the current
                // profile. The child is invalidated too, so it also refreshes everything.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock. Pending work in the child counts as pending here,
        // because executeBindings runs the child in the same pass.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the same id setProfile notifies with. Other ids return false, and a
        // value that is not a UserProfile throws ClassCastException.
        if (17 == variableId) {
            setProfile((com.jalvito.sprt.service.model.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile Profile) {
        // Registration comes first: it drops the listener on the previous profile and attaches one
        // to the new profile that calls onFieldChange with local id 0. Then bit 0x1 is set,
        // listeners of this binding hear that property 17 changed, and a rebind is queued.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the avatar binding uses the same lifecycle owner as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.jalvito.sprt.service.model.UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.jalvito.sprt.service.model.UserProfile Profile, int fieldId) {
        // A fieldId of 0 signals that the whole profile changed, so bit 0x1 is set and true tells
        // the caller to schedule a rebind. A change reported for any single property id is ignored
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags are snapshotted and cleared first, so a setProfile during this pass sets 0x1 again
        // and is applied on the next one. For example, right after construction the flags are 0x2,
        // so both blocks run and the still-null profile is passed. After a later setProfile the
        // flags are 0x1, so only the second block runs.
        com.jalvito.sprt.service.model.UserProfile profile = mProfile;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(getRoot(), R.color.colorWhite)));
            this.mboundView1.setPlaceholder(getDrawableFromResource(getRoot(), R.drawable.ic_profile_placeholder));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setProfile(profile);
        }
        // Runs the child's pending bindings now, in this pass, so the avatar shows the new profile
        // at the same time as the parent's views.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
