/*
 * Binds the avatar layout. Each setter records a dirty bit and schedules a rebind, and only the
 * profile is registered for property observation, so a change to its picture URL also marks a bit.
 * `executeBindings` snapshots and clears the bits and applies the background drawable to two inner
 * views. It then loads the profile picture into the photo view through `bindImage`, falling back
 * to a drawable resource when no placeholder is set. The progress frame is handed to `bindImage`
 * together with the photo view.
 */
package com.jalvito.sprt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public class LayoutProfileAvatarBindingImpl extends LayoutProfileAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The two views listed take slots 4 and 5 by id, out of 6
        // slots in total.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvito.sprt.R.id.progressAvatar, 4);
        sViewsWithIds.put(com.jalvito.sprt.R.id.ivPhotoClick, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Bit meanings are 0x1 profile, 0x2 background, 0x4 placeholder, 0x8 picture URL and 0x10 full
     * invalidation. Bits 0x20 and 0x40 are local to `executeBindings`. The value starts at all
     * ones until the constructor calls `invalidateAll`.
     */
    private long mDirtyFlags = -1L;

    public LayoutProfileAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutProfileAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a single observed-field slot, slot 0 for the profile, which `onFieldChange`
        // handles.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x10 bit is included in both masks that `executeBindings` tests, so a full
                // invalidation reruns the background and the image binding.
                mDirtyFlags = 0x10L;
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

    // variable ids: 17 = profile, 25 = background, 10 = placeholder
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 17, 25 and 10 map to the three setters. Any other id returns false.
        boolean variableSet = true;
        if (17 == variableId) {
            setProfile((com.jalvito.sprt.service.model.UserProfile) variable);
        }
        else if (25 == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (10 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.jalvito.sprt.service.model.UserProfile Profile) {
        // Registering the profile in slot 0 lets property changes reach `onChangeProfile`. The two
        // drawables are not observed, so only calling their setters triggers a rebind.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
    // field ids: 0 = any property, 12 = profilePictureUrl
    private boolean onChangeProfile(com.jalvito.sprt.service.model.UserProfile Profile, int fieldId) {
        // Any property change (id 0) marks the profile bit 0x1, and a picture-URL change (id 12)
        // marks 0x8. Either bit falls in mask 0x1d, so the image is rebound in both cases.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A setter called during the pass
        // sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileProfilePictureUrl = null;
        com.jalvito.sprt.service.model.UserProfile profile = mProfile;
        android.graphics.drawable.Drawable background = mBackground;
        android.graphics.drawable.Drawable placeholder = mPlaceholder;
        boolean placeholderNotNull = false;

        // The mask 0x1d covers profile, placeholder, URL or full invalidation, but not background.
        // Changing only the background (0x2) therefore does not reload the image.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (profile != null) {
                    // read profile.profilePictureUrl
                    profileProfilePictureUrl = profile.getProfilePictureUrl();
                }

                // read placeholder != null
                placeholderNotNull = (placeholder) != (null);
            if((dirtyFlags & 0x1dL) != 0) {
                if(placeholderNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Bit 0x20 is set only when the placeholder is null. For example, if
        // `setPlaceholder(null)` is followed by a pass, the local `placeholder` becomes
        // `ic_profile_placeholder`, loaded against the photo view. `mPlaceholder` itself stays
        // null.
        if ((dirtyFlags & 0x20L) != 0) {

                // read R.drawable.ic_profile_placeholder
                placeholder = getDrawableFromResource(this.ivPhoto, R.drawable.ic_profile_placeholder);
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // The background is applied to the inner views at slots 3 and 2, not to `ivPhoto`. It
            // runs on a background change or on full invalidation.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, background);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // A null profile leaves the URL null, and it is passed to `bindImage` unchanged. The
            // fourth argument is always null here.
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindImage(this.ivPhoto, profileProfilePictureUrl, placeholder, null, this.progressAvatar);
        }
    }
}
