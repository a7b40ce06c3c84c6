/*
 * Binds one sport list item: the setters store a Sport and three drawables, mark a bit in
 * mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits and
 * updates only the views they affect. The image view gets the sport's image URL together with the
 * placeholder and error drawables through bindImage. The inner checkable container gets the
 * background, and the text view gets the sport name. mDirtyFlags is shared between the setters and
 * executeBindings and is always read or written under synchronized(this).
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jalvito.sprt.service.model.Sport;
import com.jalvito.sprt.ui.common.CheckableLinearLayout;
import com.jalvito.sprt.ui.common.binding.BindingAdaptersKt;

public class ViewSportItemBindingImpl extends ViewSportItemBinding  {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views found
     * only by id; mapBindings receives them as they are.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Inner checkable layout taken from bindings[1]; the base class has no property for it, so it
     * is kept here and receives the background drawable.
     */
    @NonNull
    private final com.jalvito.sprt.ui.common.CheckableLinearLayout mboundView1;

    public ViewSportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 4 tagged views of the layout into an array indexed 0 to 3, which
        // the private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange watching
        // nothing and always returning false.
        super(bindingComponent, root, 0
            , (com.jalvito.sprt.ui.common.CheckableLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings finds views through their layout tags, so the tags are cleared once the
        // views are captured; setRootTag then attaches this binding to the root view.
        this.cllCheckableContainer.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView1 = (com.jalvito.sprt.ui.common.CheckableLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and every mask in executeBindings (0x1b, 0x14, 0x11) contains
                // it, so this single bit forces all three view updates; plain assignment loses
                // nothing because of that.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged: 28 sport, 10 placeholder, 25
        // background, 5 error. An unknown id returns false, and a value of the wrong type fails in
        // the cast.
        if (28 == variableId) {
            setSport((com.jalvito.sprt.service.model.Sport) variable);
        }
        else if (10 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (25 == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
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
    public void setSport(@Nullable com.jalvito.sprt.service.model.Sport Sport) {
        // The field is written before its dirty bit is set, so a pass that sees the bit also reads
        // the new value.
        this.mSport = Sport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
    public void setError(@Nullable android.graphics.drawable.Drawable Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a setter running during this
            // pass sets a fresh bit for the next pass instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvito.sprt.service.model.Sport sport = mSport;
        java.lang.String sportSportImageUrl = null;
        android.graphics.drawable.Drawable placeholder = mPlaceholder;
        android.graphics.drawable.Drawable background = mBackground;
        java.lang.String sportSportName = null;
        android.graphics.drawable.Drawable error = mError;

        // The URL is read when sport, placeholder or error changes, because bindImage always
        // receives all three. Example: after setError alone the flags are 0x8; 0x8 & 0x1b is
        // nonzero, so the image is bound again with the current URL, while 0x8 & 0x11 is 0, so the
        // name is not read.
        if ((dirtyFlags & 0x1bL) != 0) {



                // With a null sport the URL stays null, and bindImage is called with null.
                if (sport != null) {
                    // read sport.sportImageUrl
                    sportSportImageUrl = sport.getSportImageUrl();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null sport the name stays null and the text view is given null.
                if (sport != null) {
                    // read sport.sportName
                    sportSportName = sport.getSportName();
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindImage(this.ivIcon, sportSportImageUrl, placeholder, error, (android.view.View) null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs only for flag 2 (background) or a full invalidate, and applies to the inner
            // container at bindings[1], not to cllCheckableContainer.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, background);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, sportSportName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sport
        flag 1 (0x2L): placeholder
        flag 2 (0x4L): background
        flag 3 (0x8L): error
        flag 4 (0x10L): null
    flag mapping end*/
}
