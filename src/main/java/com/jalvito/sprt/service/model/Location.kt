/*
 * Models a place that can arrive from JSON through Gson, travel as a Parcelable, or be
 * Java-serialized. Only the annotated fields map to JSON; the transient ones are skipped by Gson
 * and by Java serialization and exist for display. address builds a one-line text from street,
 * number and city, falling back to addressName, and locationName prefers name over that text. The
 * Parcel constructor must mirror the write order in writeToParcel field for field.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Location : Serializable, Parcelable {
    @SerializedName("locationId")
    @Expose
    var locationId: Int? = null
    @SerializedName("street")
    @Expose
    var street: String? = null
    @SerializedName("number")
    @Expose
    var number: String? = null
    /**
     * The getter turns a stored null into an empty string, so readers never see null here; country
     * below behaves the same way.
     */
    @SerializedName("city")
    @Expose
    var city: String? = null
        get() = if (field == null) "" else field
    @SerializedName("zip")
    @Expose
    var zip: String? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
        get() = if (field == null) "" else field
    /**
     * Declared as Number so any numeric JSON value fits; after a Parcel round trip it always comes
     * back as a Double.
     */
    @SerializedName("latitude")
    @Expose
    var latitude: Number? = null
    @SerializedName("longitude")
    @Expose
    var longitude: Number? = null
    @Transient
    var placeLocationId: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Returns name when it is non-empty, otherwise the computed address, so whatever is assigned
     * here is never returned.
     */
    @Transient
    var locationName: String? = null
        get() = if (!TextUtils.isEmpty(name)) name else address

    /**
     * Computed on every read from street, number, city and addressName; any value assigned is
     * stored but ignored by this getter.
     */
    @Transient
    var address: String? = null
        get() {
            var address = ""

            if (street != null) {
                address += street
            }

            if (number != null) {
                // A separating space is added only when text already exists and number is
                // non-empty, e.g. street "Main", number "5", city "Oslo" yields "Main 5, Oslo",
                // while a null street gives "5, Oslo".
                address += (if (address.isNotEmpty() && number!!.isNotEmpty()) " $number" else number)
            }

            // city's getter never yields null, so this branch always runs and simply adds nothing
            // when city is empty.
            if (city != null) {
                address += (if (address.isNotEmpty() && city!!.isNotEmpty()) ", $city" else city)
            }

            // Falls back to addressName when street, number and city produce no text at all, which
            // may itself be null.
            return if (TextUtils.isEmpty(address)) {
                addressName
            } else address
        }

    @Transient
    var addressName: String? = null

    constructor()

    constructor(parcel: Parcel) {
        locationId = parcel.readValue(Int::class.java.classLoader) as? Int
        street = parcel.readString()
        number = parcel.readString()
        city = parcel.readString()
        zip = parcel.readString()
        country = parcel.readString()
        // Coordinates are carried as their toString text and parsed back, e.g. 52.5 becomes "52.5"
        // and then the Double 52.5; a null stays null.
        latitude = parcel.readString()?.toDouble()
        longitude = parcel.readString()?.toDouble()
        placeLocationId = parcel.readString()
        name = parcel.readString()
        locationName = parcel.readString()
        address = parcel.readString()
        addressName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(locationId)
        parcel.writeString(street)
        parcel.writeString(number)
        parcel.writeString(city)
        parcel.writeString(zip)
        parcel.writeString(country)
        parcel.writeString(latitude?.toString())
        parcel.writeString(longitude?.toString())
        parcel.writeString(placeLocationId)
        parcel.writeString(name)
        // These two writes store the getter results, so the computed name and address text are
        // what travel in the Parcel.
        parcel.writeString(locationName)
        parcel.writeString(address)
        parcel.writeString(addressName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        @Transient
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(`in`: Parcel): Location {
                return Location(`in`)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
