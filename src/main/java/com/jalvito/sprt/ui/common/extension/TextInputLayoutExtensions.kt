/*
 * Extension functions on TextInputLayout that check the text of its inner EditText and, in the
 * same call, show or clear the layout's error message. Each check returns whether the field
 * passed. On failure it sets error text from string resources, and on success it clears both the
 * error and isErrorEnabled, so the layout always reflects the latest check. The email and phone
 * checks without NotEmpty in their name let an empty field pass, while the others report a blank
 * field with the required-field message. The phone checks parse with libphonenumber, using the SIM
 * country or the default locale's country as the region, and if that fails they retry with a
 * calling code prepended.
 */
package com.jalvito.sprt.ui.common.extension

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Patterns
import androidx.annotation.StringRes
import com.jalvito.sprt.R
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Only sets the required-field message and never clears it, so another call must reset the layout.
 */
fun TextInputLayout.errorNotify() {
    error = context.getString(R.string.global_field_required)
    isErrorEnabled = true
}

/**
 * A null argument clears the message, so callers can pass a computed error or null to show the
 * field's current state.
 */
fun TextInputLayout.errorNotify(string: String?) {
    if (string != null) {
        error = string
        isErrorEnabled = true
    } else {
        isErrorEnabled = false
        error = null
    }
}

fun TextInputLayout.checkIsNotEmptyAndNotify(): Boolean {
    var isValid = true

    // Trimming makes whitespace-only input count as empty. If editText is null, the comparison
    // with true is false, so the field is treated as valid.
    if (editText?.text?.trim()?.isEmpty() == true) {
        error = context.getString(R.string.global_field_required)
        isErrorEnabled = true
        isValid = false
    } else {
        isErrorEnabled = false
        error = null
    }

    return isValid
}

fun TextInputLayout.checkIsPasswordAndNotify(): Boolean {
    var isValid = false

    if (editText?.text?.trim()?.isEmpty() == true) {
        error = context.getString(R.string.global_field_required)
        isErrorEnabled = true
    } else {
        // Length is measured on the untrimmed text, so surrounding spaces count: "abc     " is not
        // blank after trimming and has length 8, so it passes.
        if ((editText?.text?.length ?: 0) < 8) {
            error = context.getString(R.string.global_field_password_invalid)
            isErrorEnabled = true
        } else {
            isValid = true
            isErrorEnabled = false
            error = null
        }
    }

    return isValid
}

/**
 * Only the message for a badly formed address can be replaced by the caller. The required-field
 * message stays fixed.
 */
fun TextInputLayout.checkIsEmailAndNotEmptyAndNotify(@StringRes emailTextResId: Int = R.string.global_field_email_invalid): Boolean {
    var isValid = false

    if (editText?.text?.trim()?.isEmpty() == true) {
        error = context.getString(R.string.global_field_required)
        isErrorEnabled = true
    } else {
        if (!Patterns.EMAIL_ADDRESS.matcher(editText?.text.toString()).matches()) {
            error = context.getString(emailTextResId)
            isErrorEnabled = true
        } else {
            isErrorEnabled = false
            error = null
            isValid = true
        }
    }

    return isValid
}

fun TextInputLayout.checkIsEmailAndNotify(): Boolean {
    var isValid = true

    // No trim here, so whitespace-only input is not treated as empty and goes on to the pattern
    // check, where it fails.
    if (editText?.text?.isEmpty() == true) {
        isErrorEnabled = false
        error = null
        return isValid
    }

    if (!Patterns.EMAIL_ADDRESS.matcher(editText?.text.toString()).matches()) {
        error = context.getString(R.string.global_field_email_invalid)
        isErrorEnabled = true
        isValid = false
    } else {
        isErrorEnabled = false
        error = null
    }

    return isValid
}

fun TextInputLayout.checkIsPhoneAndNotEmptyAndNotify(): Boolean {
    // The delegated check has already set the required-field error when it returns false.
    if (!this.checkIsNotEmptyAndNotify()) {
        return false
    }

    val phoneUtil = PhoneNumberUtil.getInstance()
    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // With no SIM country, getCountryCodeForRegion finds no region and returns 0. The code below
    // then falls back to the default locale's country.
    val iso = manager.simCountryIso.toUpperCase()
    val code = phoneUtil.getCountryCodeForRegion(iso)

    val input = editText?.text.toString()
    try {
        // parse throws when it cannot determine a region for a number without a leading plus. The
        // catch below then tries the prepended form.
        val parsed = phoneUtil.parse(input, if (code == 0) Locale.getDefault().country.toUpperCase() else iso)
        if (phoneUtil.isValidNumber(parsed)) {
            isErrorEnabled = false
            error = null
            return true
        }
        // Retry with the calling code of the SIM country (or the default locale's country) prepended
        val newCode = if (code == 0) phoneUtil.getCountryCodeForRegion(Locale.getDefault().country.toUpperCase()) else code
        // For example, input 612345678 with code 34 becomes +34612345678. Because of the leading
        // plus, parse reads the calling code from the text itself.
        val newInput = "+$newCode$input"
        val newParsed = phoneUtil.parse(newInput, Locale.getDefault().language)
        if (phoneUtil.isValidNumber(newParsed)) {
            isErrorEnabled = false
            error = null
            return true
        }
    } catch (e: Exception) {
        // Repeats the prepend-and-parse attempt from the try block, because the first parse threw
        // before reaching it.
        e.printStackTrace()
        try {
            val newCode = if (code == 0) phoneUtil.getCountryCodeForRegion(Locale.getDefault().country.toUpperCase()) else code
            val newInput = "+$newCode$input"
            val parsed = phoneUtil.parse(newInput, Locale.getDefault().language)
            if (phoneUtil.isValidNumber(parsed)) {
                isErrorEnabled = false
                error = null
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Reached when every parse attempt either throws or yields a number that isValidNumber
    // rejects.
    isErrorEnabled = true
    error = context.getString(R.string.global_field_phone_invalid)

    return false
}

fun TextInputLayout.checkIsPhoneAndNotify(): Boolean {
    // Only a truly empty field passes here. Whitespace-only text goes through the parsing steps
    // below.
    if (editText?.text?.isEmpty() == true) {
        isErrorEnabled = false
        error = null
        return true
    }

    val phoneUtil = PhoneNumberUtil.getInstance()
    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val iso = manager.simCountryIso.toUpperCase()
    val code = phoneUtil.getCountryCodeForRegion(iso)

    val input = editText?.text.toString()
    try {
        val parsed = phoneUtil.parse(input, if (code == 0) Locale.getDefault().country.toUpperCase() else iso)
        if (phoneUtil.isValidNumber(parsed)) {
            isErrorEnabled = false
            error = null
            return true
        }
        // Retry with the calling code of the SIM country (or the default locale's country) prepended
        val newCode = if (code == 0) phoneUtil.getCountryCodeForRegion(Locale.getDefault().country.toUpperCase()) else code
        val newInput = "+$newCode$input"
        val newParsed = phoneUtil.parse(newInput, Locale.getDefault().language)
        if (phoneUtil.isValidNumber(newParsed)) {
            isErrorEnabled = false
            error = null
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            val newCode = if (code == 0) phoneUtil.getCountryCodeForRegion(Locale.getDefault().country.toUpperCase()) else code
            val newInput = "+$newCode$input"
            val parsed = phoneUtil.parse(newInput, Locale.getDefault().language)
            if (phoneUtil.isValidNumber(parsed)) {
                isErrorEnabled = false
                error = null

                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    isErrorEnabled = true
    error = context.getString(R.string.global_field_phone_invalid)

    return false
}
