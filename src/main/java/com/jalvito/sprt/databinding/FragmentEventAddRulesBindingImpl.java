/*
 * Fills the view fields of FragmentEventAddRulesBinding by walking the inflated tree once and
 * placing each view into an Object array at a fixed slot. The static id map gives the slot for
 * each view found by id. The public constructor passes the filled array to the private one, which
 * casts each slot to the type the superclass constructor expects. The binding holds no variables
 * or expressions, so its rebind cycle only tracks a dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it. Every read and write of the flag is
 * synchronized on the binding.
 */
package com.jalvito.sprt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;

public class FragmentEventAddRulesBindingImpl extends FragmentEventAddRulesBinding {

    /**
     * Null, so mapBindings treats no child view as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The slots run from 3 to
        // 46, which leaves 0 to 2 for views found without an entry here. A second put for the same
        // id would overwrite the first slot.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id llBackground goes to bindings[3], which the private
        // constructor later casts to LinearLayout and passes as llBackground.
        sViewsWithIds.put(R.id.llBackground, 3);
        sViewsWithIds.put(R.id.tilCommercialEvent, 4);
        sViewsWithIds.put(R.id.bgCommercial, 5);
        sViewsWithIds.put(R.id.swCommercial, 6);
        sViewsWithIds.put(R.id.elCommercialSettings, 7);
        sViewsWithIds.put(R.id.rlPaymentSettings, 8);
        sViewsWithIds.put(R.id.tilPaymentSettings, 9);
        sViewsWithIds.put(R.id.bgPaymentSettings, 10);
        sViewsWithIds.put(R.id.etPaymentSettings, 11);
        sViewsWithIds.put(R.id.btnPaymentSettings, 12);
        sViewsWithIds.put(R.id.rlPrice, 13);
        sViewsWithIds.put(R.id.tilPrice, 14);
        sViewsWithIds.put(R.id.bgPrice, 15);
        sViewsWithIds.put(R.id.cetPrice, 16);
        sViewsWithIds.put(R.id.rlCurrency, 17);
        sViewsWithIds.put(R.id.tilCurrency, 18);
        sViewsWithIds.put(R.id.bgCurrency, 19);
        sViewsWithIds.put(R.id.etCurrency, 20);
        sViewsWithIds.put(R.id.btnCurrency, 21);
        sViewsWithIds.put(R.id.tvSkillLevel, 22);
        sViewsWithIds.put(R.id.tilSkill, 23);
        sViewsWithIds.put(R.id.bgSkill, 24);
        sViewsWithIds.put(R.id.isbSkill, 25);
        sViewsWithIds.put(R.id.tilGender, 26);
        sViewsWithIds.put(R.id.bgGender, 27);
        sViewsWithIds.put(R.id.gcGender, 28);
        sViewsWithIds.put(R.id.tilPeopleMin, 29);
        sViewsWithIds.put(R.id.bgPeopleMin, 30);
        sViewsWithIds.put(R.id.btPeopleMinMinus, 31);
        sViewsWithIds.put(R.id.etPeopleMin, 32);
        sViewsWithIds.put(R.id.ivPeopleMinInfinity, 33);
        sViewsWithIds.put(R.id.btPeopleMinPlus, 34);
        sViewsWithIds.put(R.id.tilPeopleMax, 35);
        sViewsWithIds.put(R.id.bgPeopleMax, 36);
        sViewsWithIds.put(R.id.btPeopleMaxMinus, 37);
        sViewsWithIds.put(R.id.etPeopleMax, 38);
        sViewsWithIds.put(R.id.ivPeopleMaxInfinity, 39);
        sViewsWithIds.put(R.id.btPeopleMaxPlus, 40);
        sViewsWithIds.put(R.id.tilPublicEvent, 41);
        sViewsWithIds.put(R.id.bgPublicEvent, 42);
        sViewsWithIds.put(R.id.swPrivateEvent, 43);
        sViewsWithIds.put(R.id.tilRequestToJoinNeeded, 44);
        sViewsWithIds.put(R.id.bgRequestToJoinNeeded, 45);
        sViewsWithIds.put(R.id.swRequestToJoinNeeded, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEventAddRulesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array length, one more than the highest slot 46, so every index the private
        // constructor reads is in range. Any slot added above 46 needs this number raised to
        // match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentEventAddRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, bindings[5]
        // comes first because the id map puts bgCommercial there, and bindings[1] and bindings[2]
        // become emptyView and errorView. The 0 means no observable fields are tracked, which
        // agrees with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[34]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[12]
            , (ru.kolotnev.formattedittext.CurrencyEditText) bindings[16]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.jalvito.sprt.ui.common.GenderCheck) bindings[28]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[43]
            , (androidx.appcompat.widget.SwitchCompat) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.TextView) bindings[22]
            );
        // initialize targets
        this.emptyView.setTag(null);
        // Clears the tag that identified this view to mapBindings, as was just done for emptyView.
        // After this the view's tag is null.
        this.errorView.setTag(null);
        // Slot 0 is the layout's root RelativeLayout, which has no public field and is kept only
        // in this private one.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from that view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. Because there are no expressions, that
        // pass only clears the flag.
        invalidateAll();
    }

    /**
     * One bit, 0x1, covers the whole binding here. requestRebind asks the base class to schedule
     * executeBindings instead of running it now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment the flag field starts at all ones, through invalidateAll
     * setting it to 0x1, until executeBindings sets it to 0. There are no child bindings to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and ignores variable, because no field here receives a
     * value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with a local field count of 0 nothing is observed, so no change can call for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view values need setting, so this pass only resets the flag. hasPendingBindings then
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
