/*
 * Holds another user's profile as received through Gson, and it can be passed between Android
 * components through Parcelable or Java serialization. A Parcel has no field names, so the Parcel
 * constructor and writeToParcel must read and write the same fields in the same order with
 * matching calls. Nullable Long and Boolean go through writeValue and readValue so that null
 * survives, while followStatus is flattened to an int. getName picks a display name from whichever
 * name fields are filled.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable

import com.jalvito.sprt.ui.model.FollowStatus
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PublicProfile : Serializable, Parcelable {
    @SerializedName("userProfileId")
    var userProfileId: Long? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("fullName")
    var fullName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("DateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("profilePictureUrl")
    var profilePictureUrl: String? = null

    @SerializedName("profileSmallPictureUrl")
    var profileSmallPictureUrl: String? = null

    @SerializedName("backgroundPictureUrls")
    var backgroundPictureUrls: List<String>? = null

    @SerializedName("location")
    var location: Location? = null

    @SerializedName("followStatus")
    var followStatus: FollowStatus? = null

    @SerializedName("isBlocked")
    var isBlocked: Boolean? = false

    @SerializedName("quote")
    var quote: String? = null

    constructor()

    /**
     * This reads fields in exactly the order that writeToParcel writes them. Any new field must be
     * added at the same position in both, or every later field is read wrongly.
     */
    constructor(parcel: Parcel) : this() {
        // readValue gives back null for a written null, and the safe cast keeps it null instead of
        // throwing.
        userProfileId = parcel.readValue(Long::class.java.classLoader) as? Long
        userId = parcel.readString()
        firstName = parcel.readString()
        lastName = parcel.readString()
        fullName = parcel.readString()
        email = parcel.readString()
        dateOfBirth = parcel.readString()
        profilePictureUrl = parcel.readString()
        profileSmallPictureUrl = parcel.readString()
        // A null list written by writeStringList comes back here as null rather than as an empty
        // list.
        backgroundPictureUrls = parcel.createStringArrayList()
        location = parcel.readParcelable(Location::class.java.classLoader)
        // The int written by writeToParcel, including -2 when no status was set, is handed back to
        // FollowStatus.getFromValue.
        followStatus = FollowStatus.getFromValue(parcel.readInt())
        isBlocked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        quote = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userProfileId)
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(dateOfBirth)
        parcel.writeString(profilePictureUrl)
        parcel.writeString(profileSmallPictureUrl)
        parcel.writeStringList(backgroundPictureUrls)
        parcel.writeParcelable(location, flags)
        // -2 marks a missing follow status
        parcel.writeInt(followStatus?.status ?: -2)
        parcel.writeValue(isBlocked)
        parcel.writeString(quote)
    }

    /**
     * A non-empty fullName comes first. Next comes "first last" when both parts are non-empty,
     * then whichever single name is non-empty, and then email. For example, an empty fullName with
     * firstName "X" and lastName null gives "X". The Elvis operator binds tighter than >, so each
     * test reads as (length ?: 0) > 0.
     */
    fun getName(): String {
        return if (this.fullName?.length ?: 0 > 0) {
            this.fullName.orEmpty()
        } else if (this.firstName?.length ?: 0 > 0 && this.lastName?.length ?: 0 > 0) {
            "$firstName $lastName"
        } else if (this.firstName?.length ?: 0 > 0) {
            this.firstName.orEmpty()
        } else if (this.lastName?.length ?: 0 > 0) {
            this.lastName.orEmpty()
        } else {
            // Calling toString on a nullable String gives the text "null" when email is null too,
            // so this function never returns null.
            this.email.toString()
        }
    }

    /**
     * The result is 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild profiles from a Parcel. newArray only
     * allocates an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<PublicProfile> {
        override fun createFromParcel(parcel: Parcel): PublicProfile {
            return PublicProfile(parcel)
        }

        override fun newArray(size: Int): Array<PublicProfile?> {
            return arrayOfNulls(size)
        }
    }
}
