/*
 * Describes a fitness center, parsed from JSON with capitalized keys and passed between Android
 * components as a Parcel or through Java serialization. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so changing one without the other shifts every
 * later field. Equality compares all five fields by value.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FitnessCenter() : Parcelable, Serializable {
    @SerializedName("FitnessCenterId") var fitnessCenterId: Int? = null
    @SerializedName("Name") var name: String? = null
    @SerializedName("IsMembershipRequired") var isMembershipRequired = false
    @SerializedName("PictureUrl") var pictureUrl: String? = null
    @SerializedName("Location") var location: FitnessCenterLocation? = null

    constructor(parcel: Parcel) : this() {
        // writeValue stores a null id as a tagged null, so readValue returns null and the safe
        // cast keeps it.
        fitnessCenterId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        // The flag travels as one byte: true writes 1, and any nonzero byte reads back as true.
        isMembershipRequired = parcel.readByte() != 0.toByte()
        pictureUrl = parcel.readString()
        location = parcel.readParcelable(FitnessCenterLocation::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fitnessCenterId)
        parcel.writeString(name)
        parcel.writeByte(if (isMembershipRequired) 1 else 0)
        parcel.writeString(pictureUrl)
        parcel.writeParcelable(location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FitnessCenter

        if (fitnessCenterId != other.fitnessCenterId) return false
        if (name != other.name) return false
        if (isMembershipRequired != other.isMembershipRequired) return false
        if (pictureUrl != other.pictureUrl) return false
        if (location != other.location) return false

        return true
    }

    /**
     * Combines four fields by multiplying by 31 at each step; location is left out, which still
     * gives equal objects equal hashes because equals checks it as well.
     */
    override fun hashCode(): Int {
        var result = fitnessCenterId ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + isMembershipRequired.hashCode()
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<FitnessCenter> {
        override fun createFromParcel(parcel: Parcel): FitnessCenter {
            return FitnessCenter(parcel)
        }

        override fun newArray(size: Int): Array<FitnessCenter?> {
            return arrayOfNulls(size)
        }
    }
}
