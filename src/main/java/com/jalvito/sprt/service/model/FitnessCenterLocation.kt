/*
 * Holds one fitness-center address with its coordinates, filled by Gson from capitalized JSON keys
 * and passed between Android components as a Parcelable. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, so any field added or moved has to change in
 * both places. The nullable Int and Float fields go through writeValue and readValue rather than
 * typed writes, so a null survives the round trip.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FitnessCenterLocation : Parcelable {

    @SerializedName("LocationId")
    @Expose
    var locationId: Int? = null

    @SerializedName("Street")
    @Expose
    var street: String? = null

    @SerializedName("Number")
    @Expose
    var number: String? = null

    @SerializedName("City")
    @Expose
    var city: String? = null

    @SerializedName("Zip")
    @Expose
    var zip: String? = null

    @SerializedName("Country")
    @Expose
    var country: String? = null

    @SerializedName("Latitude")
    @Expose
    var latitude: Float? = null

    @SerializedName("Longitude")
    @Expose
    var longitude: Float? = null

    @SerializedName("DateEdited")
    @Expose
    var dateEdited: String? = null

    constructor()

    constructor(`in`: Parcel) {
        // The safe cast turns a null written by writeValue back into null instead of throwing; the
        // coordinates below rely on the same pattern.
        locationId = `in`.readValue(Int::class.java.classLoader) as? Int
        street = `in`.readString()
        number = `in`.readString()
        city = `in`.readString()
        zip = `in`.readString()
        country = `in`.readString()
        latitude = `in`.readValue(Float::class.java.classLoader) as? Float
        longitude = `in`.readValue(Float::class.java.classLoader) as? Float
        dateEdited = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(locationId)
        dest.writeString(street)
        dest.writeString(number)
        dest.writeString(city)
        dest.writeString(zip)
        dest.writeString(country)
        dest.writeValue(latitude)
        dest.writeValue(longitude)
        dest.writeString(dateEdited)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<FitnessCenterLocation> {
        override fun createFromParcel(parcel: Parcel): FitnessCenterLocation {
            return FitnessCenterLocation(parcel)
        }

        override fun newArray(size: Int): Array<FitnessCenterLocation?> {
            return arrayOfNulls(size)
        }
    }

}
