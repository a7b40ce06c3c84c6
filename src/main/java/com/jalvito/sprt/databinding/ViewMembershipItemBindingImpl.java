/*
 * Concrete binding for view_membership_item that loads the membership's picture into the icon.
 * Each setter stores its value, ORs its own bit into mDirtyFlags under the lock, notifies property
 * listeners with its id and requests a rebind; invalidateAll sets a separate bit. executeBindings
 * later swaps the flags for zero and reads the current membership, placeholder and error. If any
 * bit was set, it passes the picture URL, which is null when no membership is set, together with
 * both drawables and the progress view to BindingAdaptersKt.bindImage.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.FitnessCenter;
import com.jalvito.sprt.ui.common.binding.BindingAdaptersKt;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewMembershipItemBindingImpl extends ViewMembershipItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the check box is found by id, at index 3; the other three views are found through their
    // binding tags.
    sViewsWithIds.put(R.id.rbCheck, 3);
  }

  private long mDirtyFlags = -1L;
  public ViewMembershipItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 holds the RelativeLayout root, 1 the icon, 2 the progress FrameLayout and 3
    // the check box.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewMembershipItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (FrameLayout) bindings[2]
        , (AppCompatCheckBox) bindings[3]
        , (RelativeLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to find these three views; rbCheck was found by id and
    // is not touched here.
    this.ivIcon.setTag(null);
    this.progress.setTag(null);
    this.rlContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 sits above the three setter bits (0x1 membership, 0x2 placeholder, 0x4 error), so a
      // full invalidation is still caught by the 0xf mask in executeBindings.
      mDirtyFlags = 0x8L;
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
    // These ids match the ones each setter passes to notifyPropertyChanged: 4 for membership, 10
    // for placeholder, 5 for error.
    if (4 == variableId) {
      setMembership((FitnessCenter) variable);
    }
    else if (10 == variableId) {
      setPlaceholder((Drawable) variable);
    }
    else if (5 == variableId) {
      setError((Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMembership(@Nullable FitnessCenter Membership) {
    this.mMembership = Membership;
    synchronized(this) {
      // Locked because executeBindings reads and clears the same field under this lock; without it
      // a bit set during a bind pass could be overwritten and lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setPlaceholder(@Nullable Drawable Placeholder) {
    this.mPlaceholder = Placeholder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setError(@Nullable Drawable Error) {
    this.mError = Error;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing happen in one locked step, so a setter that runs during the rest of
      // this method sets a fresh bit and triggers another pass.
      mDirtyFlags = 0;
    }
    java.lang.String membershipPictureUrl = null;
    com.jalvito.sprt.service.model.FitnessCenter membership = mMembership;
    android.graphics.drawable.Drawable placeholder = mPlaceholder;
    android.graphics.drawable.Drawable error = mError;

    // Example: after setError alone the flags are 0x4; 0x4 & 0xf is nonzero, so the URL is re-read
    // from the stored membership and the image is bound again with the new error drawable.
    if ((dirtyFlags & 0xfL) != 0) {
      if (membership != null) {
        // read membership.pictureUrl
        membershipPictureUrl = membership.getPictureUrl();
      }
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Runs for any dirty bit, so changing only a drawable still reloads the image; a null
      // membership passes a null URL.
      com.jalvito.sprt.ui.common.binding.BindingAdaptersKt.bindImage(this.ivIcon, membershipPictureUrl, placeholder, error, this.progress);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
