/*
 * Binds a UserProfile to a profile header layout, filling the avatar image, the name text and the
 * address text. setProfile, or setVariable with id 17, stores the profile and registers it as
 * observable slot 0. From then on, each property change reaches onFieldChange, which maps the
 * changed field id to a bit in mDirtyFlags. The setters and invalidateAll request a rebind.
 * executeBindings takes the bits, reads only the getters whose mask matches, and pushes the values
 * into the views; every access to mDirtyFlags is synchronized on the binding.
 */
package com.jalvito.sprt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.sprt.R;

public class LayoutProfileInfoTitleBindingImpl extends LayoutProfileInfoTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are found by id go into slots 5 to 8 of the array mapBindings returns; slots
        // 0 to 4 hold the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTopBackground, 5);
        sViewsWithIds.put(R.id.rlAvatarContainer, 6);
        sViewsWithIds.put(R.id.flAvatarContainer, 7);
        sViewsWithIds.put(R.id.progressAvatar, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public LayoutProfileInfoTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutProfileInfoTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setProfile uses for
        // the profile.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAddress.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every mask in executeBindings, so the next
                // pass reads every getter and updates every view.
                mDirtyFlags = 0x80L;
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
        // Any id other than 17 returns false, so the caller can tell that this layout has no such
        // variable.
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
        // Registering slot 0 stops listening to the previous profile and starts listening to the
        // new one, so its property changes arrive in onFieldChange.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new profile refreshes the image, the name and the
            // address together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.jalvito.sprt.service.model.UserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a field id of the observed profile into dirty bits; true means the change affects this
     * layout and a rebind is needed, false means it does not.
     */
    private boolean onChangeProfile(com.jalvito.sprt.service.model.UserProfile Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a change that lands during this
            // pass sets fresh bits and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvito.sprt.service.model.UserProfile profile = mProfile;
        java.lang.String profileAddress = null;
        java.lang.String profileProfilePictureUrl = null;
        java.lang.String profileFirstName = null;
        java.lang.String profileName = null;
        java.lang.String profileLastName = null;
        java.lang.String profileFullName = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a change to field 13 leaves 0x8; 0x8 & 0x89 is nonzero, so the address is
            // read, while 0x83 and 0x85 give zero, so the image and the name are left alone.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (profile != null) {
                        // read profile.address
                        profileAddress = profile.getAddress();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (profile != null) {
                        // read profile.firstName
                        profileFirstName = profile.getFirstName();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (profile != null) {
                        // read profile.profilePictureUrl
                        profileProfilePictureUrl = profile.getProfilePictureUrl();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (profile != null) {
                        // read profile.lastName
                        profileLastName = profile.getLastName();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (profile != null) {
                        // read profile.name
                        profileName = profile.getName();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (profile != null) {
                        // read profile.fullName
                        profileFullName = profile.getFullName();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Passes no placeholder or error drawable, and hands progressAvatar to the adapter
            // along with the URL.
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindImage(this.ivPhoto, profileProfilePictureUrl, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null, this.progressAvatar);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, profileAddress);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, profileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
