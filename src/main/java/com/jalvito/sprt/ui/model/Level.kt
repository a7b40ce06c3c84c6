/*
 * Skill levels coded 0 to 3, with ALL at 0, serialized by Gson as code strings, and shown through
 * localized labels from App.context.
 */
package com.jalvito.sprt.ui.model

import com.jalvito.sprt.App
import com.jalvito.sprt.R
import com.google.gson.annotations.SerializedName

enum class Level(val level: Int) {
    @SerializedName("0") ALL(0),
    @SerializedName("1") BEGINNER(1),
    @SerializedName("2") INTERMEDIATE(2),
    @SerializedName("3") ADVANCED(3);

    /**
     * ADVANCED is reached only through the else branch, so a constant added later would also get
     * the advanced label.
     */
    override fun toString(): String =
        when (this) {
            ALL -> App.context.getString(R.string.global_level_all)
            BEGINNER -> App.context.getString(R.string.global_level_beginner)
            INTERMEDIATE -> App.context.getString(R.string.global_level_intermediate)
            else -> App.context.getString(R.string.global_level_advanced)
        }

    companion object {
        /**
         * For example, getFromValue(4) finds nothing and returns null.
         */
        fun getFromValue(value: Int): Level? {
            return Level.values().find { it.level == value }
        }
    }
}
