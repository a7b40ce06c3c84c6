/*
 * Data class for one event detail entry read from JSON, made Parcelable by @Parcelize, which
 * builds the parcel code from the constructor properties. Only subtitle can be reassigned.
 */
package com.jalvito.sprt.service.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EventDetail(@SerializedName("eventDetailTypeId") val eventDetailTypeId: Int,
                       @SerializedName("sportLocationDetailTypeId") val sportLocationDetailTypeId: Int,
                       @SerializedName("iconUrl") val iconUrl: String?,
                       @SerializedName("title") val title: String?,
                       @SerializedName("subtitle") var subtitle: String?) : Parcelable
