/*
 * Payment source states keyed by lowercase strings, used both as Gson names and as the type field.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName

enum class SofortSourceStatus(val type: String) {
    @SerializedName("canceled") CANCELED("canceled"),
    @SerializedName("chargeable") CHARGEABLE("chargeable"),
    @SerializedName("consumed") CONSUMED("consumed"),
    @SerializedName("failed") FAILED("failed"),
    @SerializedName("pending") PENDING("pending");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "pending" gives PENDING while "Pending" gives
         * null.
         */
        fun getFromValue(value: String): SofortSourceStatus? {
            return SofortSourceStatus.values().find { it.type == value }
        }
    }
}
