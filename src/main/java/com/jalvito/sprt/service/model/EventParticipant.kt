/*
 * Ties a user profile and a participation status to an event id, filled by Gson and passed between
 * Android components as a Parcel. The Parcel constructor reads id, profile and status code in
 * exactly the order writeToParcel writes them.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable

import com.jalvito.sprt.ui.model.ParticipationStatus
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EventParticipant() : Serializable, Parcelable {
    @SerializedName("eventId") var eventId: Int? = null
    @SerializedName("userProfile") var userProfile: PublicProfile? = null
    @SerializedName("status") var status: ParticipationStatus? = null

    constructor(parcel: Parcel) : this() {
        // writeValue records a type tag, so a null id reads back as null.
        eventId = parcel.readValue(Int::class.java.classLoader) as? Int
        userProfile = parcel.readParcelable(PublicProfile::class.java.classLoader)
        status = ParticipationStatus.getFromValue(parcel.readInt())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(eventId)
        parcel.writeParcelable(userProfile, flags)
        // A null status is written as -2, and reading passes that code to
        // ParticipationStatus.getFromValue.
        parcel.writeInt(status?.status ?: -2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventParticipant> {
        override fun createFromParcel(parcel: Parcel): EventParticipant {
            return EventParticipant(parcel)
        }

        override fun newArray(size: Int): Array<EventParticipant?> {
            return arrayOfNulls(size)
        }
    }
}
