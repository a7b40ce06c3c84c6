/*
 * Keeps the root FrameLayout, the ImageView and the progress view of the background photo item,
 * and pushes the picture URL into the image. setPictureUrl and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits under the
 * object's lock and calls bindImage with the URL, two null drawables and the progress view. The
 * constructor ends by invalidating everything, so the first pass runs bindImage even when the URL
 * is still null.
 */
package com.jalvito.sprt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProfileBgPhotoItemBindingImpl extends LayoutProfileBgPhotoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public LayoutProfileBgPhotoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the constructor below reads index 0 as the root FrameLayout, 1
        // as the ImageView and 2 as the progress frame; no id-only views exist, since
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutProfileBgPhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, because the only variable is a plain
        // String; onFieldChange therefore has nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 stands for a full refresh, and any pending 0x1 is
                // still covered because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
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
        // 16: pictureUrl
        if (16 == variableId) {
            setPictureUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPictureUrl(@Nullable String pictureUrl) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // URL.
        this.mPictureUrl = pictureUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside other objects never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pictureUrl = mPictureUrl;
        // 0x3 is the pictureUrl bit 0x1 or the refresh bit 0x2; after invalidateAll the flags are
        // 0x2, 0x2 & 0x3 = 0x2, so bindImage runs even before any URL is set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindImage(this.mboundView1, pictureUrl,                       (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, this.progress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pictureUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
