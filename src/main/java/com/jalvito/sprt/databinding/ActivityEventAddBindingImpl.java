/*
 * Supplies the concrete binding for activity_event_add. The constructor walks the inflated tree
 * once, puts each view in a fixed slot of an 11-entry array and passes the slots to the base class
 * as typed fields. A dirty-flag word, guarded by synchronizing on the instance, records whether a
 * binding pass is due: invalidateAll sets it and requests a rebind, and executeBindings takes it
 * and clears it. The state variable reaches mState through setVariable or setState without
 * touching any view.
 */
package com.jalvito.sprt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public class ActivityEventAddBindingImpl extends ActivityEventAddBinding {

    /**
     * Null, so mapBindings processes no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their binding indices
        sViewsWithIds.put(R.id.vpSteps, 2);
        sViewsWithIds.put(R.id.btnNextStep, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.stepperIndicator, 6);
        sViewsWithIds.put(R.id.tvStepName, 7);
        sViewsWithIds.put(R.id.flFindPlace, 8);
        sViewsWithIds.put(R.id.svFindPlace, 9);
        sViewsWithIds.put(R.id.btFindPlace, 10);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x2
     * before the object is returned.
     */
    private long mDirtyFlags = -1L;
    /**
     * The RelativeLayout in slot 1 has no id, so it is kept here rather than as a public field.
     */
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityEventAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 10. Ids resolve through sViewsWithIds, so R.id.btFindPlace
        // goes to slot 10 and is later cast to AppCompatButton. Slots 0 and 1 are found through
        // their view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEventAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (com.badoualy.stepperindicator.StepperIndicator) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.jalvito.sprt.ui.common.NonTouchableViewPager) bindings[2]
            );
        // The tags mapBindings relied on are cleared only after the base constructor has stored
        // the views. setRootTag then marks the root with this binding, so a later bind on the same
        // view can find it.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so the first pass is scheduled only once the tags are settled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executePendingBindings for a later frame rather than running it
        // now.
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
        // 9 is the generated variable id of "state"
        if (9 == variableId) {
            setState((com.jalvito.sprt.ui.common.base.Resource) variable);
        }
        else {
            // Any other id is refused by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.jalvito.sprt.ui.common.base.Resource State) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings is unaffected.
        this.mState = State;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one synchronized block means a concurrent invalidateAll
        // is either seen now or kept for the next pass; no view is updated from them here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (the base count is 0).
        return false;
    }
}
