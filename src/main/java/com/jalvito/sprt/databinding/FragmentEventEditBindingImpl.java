/*
 * Holds direct references to the views of the event editing screen and hands them to the parent
 * binding's constructor. A static table maps each view id to a slot in an 80-entry array that
 * mapBindings fills from the inflated root. The private constructor casts each slot to its widget
 * type and passes the views on in the parent's parameter order. Nothing is observed and no
 * expression is bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a flag. The one variable, a Resource state, is stored without scheduling any rebind.
 */
package com.jalvito.sprt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvito.sprt.R;
import com.jalvito.sprt.ui.common.GenderCheck;
import com.jalvito.sprt.ui.common.widget.CustomErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.warkiz.widget.IndicatorSeekBar;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.kolotnev.formattedittext.CurrencyEditText;

public class FragmentEventEditBindingImpl extends FragmentEventEditBinding  {

    /**
     * Null because the layout embeds no other binding layout, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is that view's slot in the bindings array. For
        // example, R.id.toolbar maps to 12, and the constructor later casts bindings[12] to
        // Toolbar. Slots 0 and 1 are not listed here; the constructor takes them as the root and
        // the progress view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrimInsetsFrameLayout, 2);
        sViewsWithIds.put(R.id.flToolbarBgContainer, 3);
        sViewsWithIds.put(R.id.iv_main_background, 4);
        sViewsWithIds.put(R.id.flEditPhotoContainer, 5);
        sViewsWithIds.put(R.id.ivPhotoIcon, 6);
        sViewsWithIds.put(R.id.vToolbarTopGradient, 7);
        sViewsWithIds.put(R.id.coordinatorLayout, 8);
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.vParallax, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.nestedScrollView, 13);
        sViewsWithIds.put(R.id.llBackground, 14);
        sViewsWithIds.put(R.id.tilEventName, 15);
        sViewsWithIds.put(R.id.rlLocation, 16);
        sViewsWithIds.put(R.id.tilCategory, 17);
        sViewsWithIds.put(R.id.btnCategory, 18);
        sViewsWithIds.put(R.id.tilDateRange, 19);
        sViewsWithIds.put(R.id.btnDateRange, 20);
        sViewsWithIds.put(R.id.rlTimeFrom, 21);
        sViewsWithIds.put(R.id.tilTimeFrom, 22);
        sViewsWithIds.put(R.id.btnTimeFrom, 23);
        sViewsWithIds.put(R.id.rlTimeTo, 24);
        sViewsWithIds.put(R.id.tilTimeTo, 25);
        sViewsWithIds.put(R.id.btnTimeTo, 26);
        sViewsWithIds.put(R.id.llLocationClick, 27);
        sViewsWithIds.put(R.id.tilLocationName, 28);
        sViewsWithIds.put(R.id.tilLocationAddress, 29);
        sViewsWithIds.put(R.id.tilLocationCity, 30);
        sViewsWithIds.put(R.id.btnLocationAddress, 31);
        sViewsWithIds.put(R.id.flMapContainer, 32);
        sViewsWithIds.put(R.id.tilCommercialEvent, 33);
        sViewsWithIds.put(R.id.bgCommercial, 34);
        sViewsWithIds.put(R.id.swCommercial, 35);
        sViewsWithIds.put(R.id.elCommercialSettings, 36);
        sViewsWithIds.put(R.id.rlPaymentSettings, 37);
        sViewsWithIds.put(R.id.tilPaymentSettings, 38);
        sViewsWithIds.put(R.id.bgPaymentSettings, 39);
        sViewsWithIds.put(R.id.etPaymentSettings, 40);
        sViewsWithIds.put(R.id.btnPaymentSettings, 41);
        sViewsWithIds.put(R.id.rlPrice, 42);
        sViewsWithIds.put(R.id.tilPrice, 43);
        sViewsWithIds.put(R.id.bgPrice, 44);
        sViewsWithIds.put(R.id.cetPrice, 45);
        sViewsWithIds.put(R.id.rlCurrency, 46);
        sViewsWithIds.put(R.id.tilCurrency, 47);
        sViewsWithIds.put(R.id.bgCurrency, 48);
        sViewsWithIds.put(R.id.etCurrency, 49);
        sViewsWithIds.put(R.id.btnCurrency, 50);
        sViewsWithIds.put(R.id.tvSkillLevel, 51);
        sViewsWithIds.put(R.id.tilSkill, 52);
        sViewsWithIds.put(R.id.bgSkill, 53);
        sViewsWithIds.put(R.id.isbSkill, 54);
        sViewsWithIds.put(R.id.tilGender, 55);
        sViewsWithIds.put(R.id.bgGender, 56);
        sViewsWithIds.put(R.id.gcGender, 57);
        sViewsWithIds.put(R.id.tilPeopleMin, 58);
        sViewsWithIds.put(R.id.bgPeopleMin, 59);
        sViewsWithIds.put(R.id.btPeopleMinMinus, 60);
        sViewsWithIds.put(R.id.etPeopleMin, 61);
        sViewsWithIds.put(R.id.ivPeopleMinInfinity, 62);
        sViewsWithIds.put(R.id.btPeopleMinPlus, 63);
        sViewsWithIds.put(R.id.tilPeopleMax, 64);
        sViewsWithIds.put(R.id.bgPeopleMax, 65);
        sViewsWithIds.put(R.id.btPeopleMaxMinus, 66);
        sViewsWithIds.put(R.id.etPeopleMax, 67);
        sViewsWithIds.put(R.id.ivPeopleMaxInfinity, 68);
        sViewsWithIds.put(R.id.btPeopleMaxPlus, 69);
        sViewsWithIds.put(R.id.tilPublicEvent, 70);
        sViewsWithIds.put(R.id.bgPublicEvent, 71);
        sViewsWithIds.put(R.id.swPrivateEvent, 72);
        sViewsWithIds.put(R.id.tilRequestToJoinNeeded, 73);
        sViewsWithIds.put(R.id.bgRequestToJoinNeeded, 74);
        sViewsWithIds.put(R.id.swRequestToJoinNeeded, 75);
        sViewsWithIds.put(R.id.tilDescription, 76);
        sViewsWithIds.put(R.id.tilMembership, 77);
        sViewsWithIds.put(R.id.btnMembership, 78);
        sViewsWithIds.put(R.id.error_view, 79);
    }
    /**
     * The root RelativeLayout from slot 0, kept so its tag can be cleared; no binding writes to
     * it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * mapBindings walks root once and returns an array of 80 slots, one more than the highest
     * index, 79, in sViewsWithIds. The private constructor then unpacks that array.
     */
    public FragmentEventEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the real widget in the layout, or a ClassCastException is thrown here.
     * The arguments must follow the parent constructor's parameter order, because swapping two
     * slots of the same type would silently hand over the wrong views. The 0 is the count of
     * observed local fields.
     */
    private FragmentEventEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[9]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[48]
            , (LinearLayout) bindings[56]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[65]
            , (LinearLayout) bindings[59]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[71]
            , (LinearLayout) bindings[74]
            , (LinearLayout) bindings[53]
            , (AppCompatImageButton) bindings[66]
            , (AppCompatImageButton) bindings[69]
            , (AppCompatImageButton) bindings[60]
            , (AppCompatImageButton) bindings[63]
            , (View) bindings[18]
            , (View) bindings[50]
            , (View) bindings[20]
            , (View) bindings[31]
            , (View) bindings[78]
            , (View) bindings[41]
            , (View) bindings[23]
            , (View) bindings[26]
            , (CurrencyEditText) bindings[45]
            , (CollapsingToolbarLayout) bindings[10]
            , (CoordinatorLayout) bindings[8]
            , (ExpandableLayout) bindings[36]
            , (CustomErrorView) bindings[79]
            , (TextInputEditText) bindings[49]
            , (TextInputEditText) bindings[40]
            , (TextInputEditText) bindings[67]
            , (TextInputEditText) bindings[61]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[32]
            , (FrameLayout) bindings[3]
            , (GenderCheck) bindings[57]
            , (IndicatorSeekBar) bindings[54]
            , (ImageView) bindings[4]
            , (AppCompatImageView) bindings[68]
            , (AppCompatImageView) bindings[62]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[27]
            , (NestedScrollView) bindings[13]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[37]
            , (RelativeLayout) bindings[42]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[24]
            , (ScrimInsetsFrameLayout) bindings[2]
            , (SwitchCompat) bindings[35]
            , (SwitchCompat) bindings[72]
            , (SwitchCompat) bindings[75]
            , (TextInputLayout) bindings[17]
            , (TextInputLayout) bindings[33]
            , (TextInputLayout) bindings[47]
            , (TextInputLayout) bindings[19]
            , (TextInputLayout) bindings[76]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[55]
            , (TextInputLayout) bindings[29]
            , (TextInputLayout) bindings[30]
            , (TextInputLayout) bindings[28]
            , (TextInputLayout) bindings[77]
            , (TextInputLayout) bindings[38]
            , (TextInputLayout) bindings[64]
            , (TextInputLayout) bindings[58]
            , (TextInputLayout) bindings[43]
            , (TextInputLayout) bindings[70]
            , (TextInputLayout) bindings[73]
            , (TextInputLayout) bindings[52]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[25]
            , (Toolbar) bindings[12]
            , (TextView) bindings[51]
            , (View) bindings[11]
            , (View) bindings[7]
            );
        // Slot 0 holds the root. Clearing its tag, and the progress view's tag just below, removes
        // the markers mapBindings used to find them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        // setRootTag stores this binding on the root so it can later be looked up from the view.
        // The field initializer of mDirtyFlags has already run by this point, so the invalidateAll
        // that follows replaces its all-ones start value with 0x2 and queues the first rebind
        // after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags happens under the instance lock, matching the reads in
        // hasPendingBindings and executeBindings. Because executeBindings tests no bit, any
        // nonzero value here only makes hasPendingBindings report true until the next pass.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, when the flags are 0x2, until executeBindings resets
        // them to 0. No observed field or setter sets them again, so after that only invalidateAll
        // makes this true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 is accepted, and its value must be a Resource or null, or the cast
        // throws ClassCastException. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (9 == variableId) {
            setState((com.jalvito.sprt.ui.common.base.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.jalvito.sprt.ui.common.base.Resource State) {
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
