/*
 * Gender codes 0 to 2, serialized by Gson as code strings, each turned into a localized label
 * through App.context or into a drawable resource id.
 */
package com.jalvito.sprt.ui.model

import com.jalvito.sprt.App
import com.jalvito.sprt.R
import com.google.gson.annotations.SerializedName

enum class Gender(val status: Int) {
    @SerializedName("0") UNKNOWN(0),
    @SerializedName("1") FEMALE(1),
    @SerializedName("2") MALE(2);

    /**
     * UNKNOWN takes the else branch and gets global_gender_any; every call reads App.context.
     */
    override fun toString(): String =
        when (this) {
            MALE -> App.context.getString(R.string.global_gender_male)
            FEMALE -> App.context.getString(R.string.global_gender_female)
            else -> App.context.getString(R.string.global_gender_any )
        }

    /**
     * Returns the same resource string as toString for every constant.
     */
    fun toStringChoose(): String =
        when (this) {
            MALE -> App.context.getString(R.string.global_gender_male)
            FEMALE -> App.context.getString(R.string.global_gender_female)
            else -> App.context.getString(R.string.global_gender_any)
        }

    /**
     * Returns a drawable resource id rather than a drawable; UNKNOWN gets ic_gender_any.
     */
    fun getIconResId() =
            when (this) {
                MALE -> R.drawable.ic_gender_male
                FEMALE -> R.drawable.ic_gender_female
                else -> R.drawable.ic_gender_any
            }

    companion object {
        /**
         * Returns null for any code outside 0 to 2.
         */
        fun getFromValue(value: Int): Gender? {
            return Gender.values().find { it.status == value }
        }
    }
}
