/*
 * Finds the schedule layout's views, places them in an 11-slot array and passes them, cast by
 * slot, to FragmentEventAddScheduleBinding. The static id map fills slots 3 to 10. Slots 0 to 2
 * hold the root and the two RelativeLayouts at 1 and 2, whose tags are cleared after the lookup.
 * With no variables, the rebind cycle only sets and clears a synchronized dirty flag.
 */
package com.jalvito.sprt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public class FragmentEventAddScheduleBindingImpl extends FragmentEventAddScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots. For example, tilDateRange goes to slot 3 and is passed as
        // bindings[3] to the tilDateRange parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilDateRange, 3);
        sViewsWithIds.put(R.id.btnDateRange, 4);
        sViewsWithIds.put(R.id.rlTimeFrom, 5);
        sViewsWithIds.put(R.id.tilTimeFrom, 6);
        sViewsWithIds.put(R.id.btnTimeFrom, 7);
        sViewsWithIds.put(R.id.rlTimeTo, 8);
        sViewsWithIds.put(R.id.tilTimeTo, 9);
        sViewsWithIds.put(R.id.btnTimeTo, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEventAddScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot 10, so every index the private constructor reads
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEventAddScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, btnDateRange comes from slot
        // 4, while emptyView and errorView come from slots 1 and 2. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // initialize targets
        this.emptyView.setTag(null);
        // Clears the lookup tag, as for emptyView.
        this.errorView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, which only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from the flag field's all-ones start until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values need setting, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
