/*
 * Concrete binding for view_currency_item. The constructor locates the root LinearLayout and the
 * TextView, then marks the binding dirty and requests a rebind. The four setters only store their
 * values in the parent's fields, and setVariable routes a variable id to one of them.
 * executeBindings takes and clears the dirty flags under the object lock, so hasPendingBindings
 * reports false once a pass has run.
 */
package com.jalvito.sprt.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.service.model.Sport;

public class ViewCurrencyItemBindingImpl extends ViewCurrencyItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tvName is found by its id through this map and lands at index 1 of the bindings array.
    sViewsWithIds.put(R.id.tvName, 1);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  public ViewCurrencyItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 2 views: index 0 is the tagged root LinearLayout and index 1
    // the TextView found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewCurrencyItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the tag that mapBindings used to locate the root.
    this.llContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, so after invalidateAll they are exactly 0x10 until
      // executeBindings resets them to 0.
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
    // Any id not matched by one of the four branches leaves variableSet false, so the caller
    // learns the variable does not belong to this layout.
    if (28 == variableId) {
      setSport((Sport) variable);
    }
    else if (10 == variableId) {
      setPlaceholder((Drawable) variable);
    }
    else if (25 == variableId) {
      setBackground((Drawable) variable);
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
  public void setSport(@Nullable Sport Sport) {
    this.mSport = Sport;
  }
  @Override
  public void setPlaceholder(@Nullable Drawable Placeholder) {
    this.mPlaceholder = Placeholder;
  }
  @Override
  public void setBackground(@Nullable Drawable Background) {
    this.mBackground = Background;
  }
  @Override
  public void setError(@Nullable Drawable Error) {
    this.mError = Error;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
