/*
 * Describes a sport with a level and image URLs, decoded by Gson and passed between components as
 * a Parcelable. The Parcel constructor and writeToParcel must keep the same field order, with the
 * level enum flattened to an int. equals and hashCode compare all five fields, so two Sports with
 * the same values match in sets and map keys.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable

import com.jalvito.sprt.ui.model.Level
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sport : Serializable, Parcelable {
    @SerializedName("sportId")
    var sportId: Int? = null

    @SerializedName("sportName")
    var sportName: String? = null

    @SerializedName("level")
    var level: Level? = null

    @SerializedName("sportImageUrl")
    var sportImageUrl: String? = null

    @SerializedName("sportIconImageUrl")
    var sportIconImageUrl: String? = null

    constructor()

    /**
     * Fields are read in the order writeToParcel writes them, and the safe cast on sportId keeps a
     * written null as null.
     */
    constructor(parcel: Parcel) : this() {
        sportId = parcel.readValue(Int::class.java.classLoader) as? Int
        sportName = parcel.readString()
        // The stored int, which is -2 when no level was set, is turned back into a value through
        // Level.getFromValue.
        level = Level.getFromValue(parcel.readInt())
        sportImageUrl = parcel.readString()
        sportIconImageUrl = parcel.readString()
    }

    /**
     * Two Sports are equal only when their classes and all five fields match, with null matching
     * null. Every field is a var, so changing one after the object is put in a hashed set or map
     * also changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Sport
        if (sportId != other.sportId) return false
        if (sportName != other.sportName) return false
        if (level != other.level) return false
        if (sportImageUrl != other.sportImageUrl) return false
        if (sportIconImageUrl != other.sportIconImageUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from sportId, or 0 when it is null, and then folds in each field with a
        // multiplier of 31. For example, sportId 3 with every other field null gives 3*31^4 =
        // 2770563.
        var result = sportId ?: 0
        result = 31 * result + (sportName?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (sportImageUrl?.hashCode() ?: 0)
        result = 31 * result + (sportIconImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sportId)
        parcel.writeString(sportName)
        // -2 marks a missing level
        parcel.writeInt(level?.level ?: -2)
        parcel.writeString(sportImageUrl)
        parcel.writeString(sportIconImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild Sports from a Parcel, and newArray only allocates an
     * array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<Sport> {
        override fun createFromParcel(parcel: Parcel): Sport {
            return Sport(parcel)
        }

        override fun newArray(size: Int): Array<Sport?> {
            return arrayOfNulls(size)
        }
    }
}
