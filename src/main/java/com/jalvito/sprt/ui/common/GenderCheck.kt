/*
 * A compound view that offers three mutually exclusive gender choices, each a
 * CheckableLinearLayout inflated from view_gender_check into this layout. Every constructor calls
 * init, which inflates the children and attaches click handlers, so the child lookups in the rest
 * of the class depend on that having run. The selection lives in _gender. A click updates it,
 * checks exactly one child and then notifies onGenderChangedListener. Assigning the gender
 * property updates the same state and checks but does not notify. The remaining public methods
 * change the children's backgrounds or visibility and leave the selection alone.
 */
package com.jalvito.sprt.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.model.Gender
import org.jetbrains.anko.sdk27.coroutines.onClick

class GenderCheck : LinearLayout {

    /**
     * Implemented by the host to learn of selections made by tapping; assigning the gender
     * property does not call it.
     */
    interface OnGenderChangedListener {

        fun onGenderChanged(gender: Gender)
    }

    /**
     * ----------------------------------------------------------------------------
     * Variables
     * ----------------------------------------------------------------------------
     */

    private var _gender: Gender = Gender.UNKNOWN

    /**
     * Null by default, in which case taps still update the selection but report it to no one. It
     * is a plain reference, so a host set here stays referenced for as long as this view is.
     */
    var onGenderChangedListener : OnGenderChangedListener? = null


    /**
     * ----------------------------------------------------------------------------
     * Properties
     * ----------------------------------------------------------------------------
     */

    var gender : Gender
        get() = _gender
        set(value) {
            // Mirrors a tap's effect on the check states but skips the listener, so restoring a
            // saved value does not come back as a user change. For example, setting MALE leaves
            // Male checked and Any and Female unchecked.
            _gender = value
            when (_gender) {
                Gender.UNKNOWN -> {
                    findViewById<CheckableLinearLayout>(R.id.cllGenderAny).isChecked = true
                    findViewById<CheckableLinearLayout>(R.id.cllGenderMale).isChecked = false
                    findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).isChecked = false
                }
                Gender.MALE -> {
                    findViewById<CheckableLinearLayout>(R.id.cllGenderAny).isChecked = false
                    findViewById<CheckableLinearLayout>(R.id.cllGenderMale).isChecked = true
                    findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).isChecked = false
                }
                Gender.FEMALE -> {
                    findViewById<CheckableLinearLayout>(R.id.cllGenderAny).isChecked = false
                    findViewById<CheckableLinearLayout>(R.id.cllGenderMale).isChecked = false
                    findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).isChecked = true
                }
            }
        }


    /**
     * ----------------------------------------------------------------------------
     * Lifecycle events
     * ----------------------------------------------------------------------------
     */

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    /**
     * ----------------------------------------------------------------------------
     * Methods
     * ----------------------------------------------------------------------------
     */

    private fun init() {
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // what lets every findViewById in the class find the three items.
        View.inflate(context, R.layout.view_gender_check, this)

        // Each handler sets _gender first, then the check states, and only then calls the
        // listener, so a listener that reads gender sees the new value.
        findViewById<CheckableLinearLayout>(R.id.cllGenderAny).onClick {
            _gender = Gender.UNKNOWN
            findViewById<CheckableLinearLayout>(R.id.cllGenderAny).isChecked = true
            findViewById<CheckableLinearLayout>(R.id.cllGenderMale).isChecked = false
            findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).isChecked = false

            // Fires even when the tapped item was already selected, so the listener may receive
            // the same value twice in a row.
            onGenderChangedListener?.onGenderChanged(_gender)
        }

        findViewById<CheckableLinearLayout>(R.id.cllGenderMale).onClick {
            _gender = Gender.MALE
            findViewById<CheckableLinearLayout>(R.id.cllGenderAny).isChecked = false
            findViewById<CheckableLinearLayout>(R.id.cllGenderMale).isChecked = true
            findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).isChecked = false

            onGenderChangedListener?.onGenderChanged(_gender)
        }

        findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).onClick {
            _gender = Gender.FEMALE
            findViewById<CheckableLinearLayout>(R.id.cllGenderAny).isChecked = false
            findViewById<CheckableLinearLayout>(R.id.cllGenderMale).isChecked = false
            findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).isChecked = true

            onGenderChangedListener?.onGenderChanged(_gender)
        }
    }

    /**
     * Gives all three items the same selector background; check states and _gender are left as
     * they are.
     */
    fun setTransparentSelectionDrawable() {
        findViewById<CheckableLinearLayout>(R.id.cllGenderAny).setBackgroundResource(R.drawable.selector_gender_onboarding_item_bg)
        findViewById<CheckableLinearLayout>(R.id.cllGenderMale).setBackgroundResource(R.drawable.selector_gender_onboarding_item_bg)
        findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).setBackgroundResource(R.drawable.selector_gender_onboarding_item_bg)
    }

    /**
     * Hides just the Any item with GONE so it takes no space; Male and Female keep their
     * visibility and _gender is not changed.
     */
    fun hideAllGender() {
        findViewById<CheckableLinearLayout>(R.id.cllGenderAny).visibility = View.GONE
    }

    /**
     * For MALE this hides the Female item, and for FEMALE it hides the Male item; UNKNOWN hides
     * nothing. Nothing here makes a hidden item visible again, so repeated calls with different
     * values accumulate.
     */
    fun hideOppositeGender(gender: Gender) {
        if (gender == Gender.MALE) {
            findViewById<CheckableLinearLayout>(R.id.cllGenderFemale).visibility = View.GONE
        } else if (gender == Gender.FEMALE) {
            findViewById<CheckableLinearLayout>(R.id.cllGenderMale).visibility = View.GONE
        }
    }

}
