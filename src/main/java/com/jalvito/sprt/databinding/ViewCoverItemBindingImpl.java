/*
 * Pushes the cover item's five variables into its views. The background drawable goes to the
 * checkable container and the progress frame, and the foreground drawable goes to an overlay view.
 * The URL, placeholder and error go to the image adapter together with the progress frame. Each
 * setter stores its value, sets its own bit and requests a rebind; invalidateAll sets 0x20, and
 * executeBindings runs only the updates whose masks meet the bits. None of the variables is
 * observed, so changes reach the views only through the setters.
 */
package com.jalvito.sprt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCoverItemBindingImpl extends ViewCoverItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because all five views are mapped into slots 0 to 4 without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public ViewCoverItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, and the root at index 0 is also the checkable container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCoverItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (com.jalvito.sprt.ui.common.CheckableRelativeLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.crlCheckableContainer.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in all three masks, so the first pass runs every update, using null for
                // any variable not yet set.
                mDirtyFlags = 0x20L;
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
        // Ids 10, 16, 25, 3 and 5 select the placeholder, URL, background, foreground and error,
        // and any other id returns false.
        if (10 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (16 == variableId) {
            setPictureUrl((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (3 == variableId) {
            setForeground((android.graphics.drawable.Drawable) variable);
        }
        else if (5 == variableId) {
            setError((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            // Each setter owns one bit: 0x1 placeholder, 0x2 URL, 0x4 background, 0x8 foreground
            // and 0x10 error.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPictureUrl(@Nullable java.lang.String PictureUrl) {
        this.mPictureUrl = PictureUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setForeground(@Nullable android.graphics.drawable.Drawable Foreground) {
        this.mForeground = Foreground;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable android.graphics.drawable.Drawable Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setter called during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable placeholder = mPlaceholder;
        java.lang.String pictureUrl = mPictureUrl;
        android.graphics.drawable.Drawable background = mBackground;
        android.graphics.drawable.Drawable foreground = mForeground;
        android.graphics.drawable.Drawable error = mError;

        // 0x24 means the background changed or a full refresh is due; the same drawable then goes
        // on both the container and the progress frame.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.crlCheckableContainer, background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progress, background);
        }
        // Example: setError alone leaves 0x10; 0x10 & 0x33 is nonzero while 0x24 and 0x28 give
        // zero, so only bindImage runs.
        if ((dirtyFlags & 0x33L) != 0) {

            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindImage(this.ivImage, pictureUrl, placeholder, error, this.progress);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The foreground drawable is applied as the background of the separate view
            // mboundView4.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, foreground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
