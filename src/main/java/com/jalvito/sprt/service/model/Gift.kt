/*
 * Describes a gift offer, filled by Gson from camel-case keys, that can travel both as a Java
 * Serializable and as an Android Parcelable. equals and hashCode cover the same nine fields, so
 * two gifts are equal only when every text field, the redeemed flag and maxCount all match.
 * Because those fields are mutable, a gift changed after being put in a set or used as a map key
 * may no longer be found. The Parcel constructor reads in the order writeToParcel writes, with
 * maxCount last rather than first as declared.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Gift : Serializable, Parcelable {
    /**
     * Starts at 1, and Gson keeps that value when the key is missing because it builds Gift
     * through the no-argument constructor.
     */
    @SerializedName("maxCount")
    var maxCount = 1

    @SerializedName("inviteAndWinText")
    var inviteAndWinText: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("moreInfo")
    var moreInfo: String? = null

    @SerializedName("moreInfoUrl")
    var moreInfoUrl: String? = null

    @SerializedName("pictureUrl")
    var pictureUrl: String? = null

    @SerializedName("expirationDate")
    var expirationDate: String? = null

    @SerializedName("wasRedeemed")
    var wasRedeemed: Boolean = false


    constructor() {}

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * Gift.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val gift = o as Gift

        // Each check passes only when both strings are null or both are non-null and equal, so
        // null and an empty string count as different.
        if (if (inviteAndWinText != null) inviteAndWinText != gift.inviteAndWinText else gift.inviteAndWinText != null) return false
        if (if (title != null) title != gift.title else gift.title != null) return false
        if (if (description != null) description != gift.description else gift.description != null) return false
        if (if (moreInfo != null) moreInfo != gift.moreInfo else gift.moreInfo != null) return false
        if (if (moreInfoUrl != null) moreInfoUrl != gift.moreInfoUrl else gift.moreInfoUrl != null)
            return false
        if (if (pictureUrl != null) pictureUrl != gift.pictureUrl else gift.pictureUrl != null)
            return false
        if (if (expirationDate != null) expirationDate != gift.expirationDate else gift.expirationDate != null)
            return false
        // The flag is compared before the count; two gifts that differ only in maxCount, say 1
        // against 3, are unequal.
        return if (wasRedeemed != gift.wasRedeemed) false else maxCount == gift.maxCount
    }

    /**
     * Folds the same fields equals checks with the usual 31 multiplier, null strings adding 0, so
     * equal gifts always hash alike; with every string null, wasRedeemed false (Boolean hash 1237)
     * and maxCount 1 the result is 31 * 1237 + 1 = 38348.
     */
    override fun hashCode(): Int {
        var result = if (inviteAndWinText != null) inviteAndWinText!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (description != null) description!!.hashCode() else 0
        result = 31 * result + if (moreInfo != null) moreInfo!!.hashCode() else 0
        result = 31 * result + if (moreInfoUrl != null) moreInfoUrl!!.hashCode() else 0
        result = 31 * result + if (pictureUrl != null) pictureUrl!!.hashCode() else 0
        result = 31 * result + if (expirationDate != null) expirationDate!!.hashCode() else 0
        result = 31 * result + wasRedeemed.hashCode()
        result = 31 * result + maxCount.hashCode()
        return result
    }

    constructor(parcel: Parcel) {
        inviteAndWinText = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        moreInfo = parcel.readString()
        moreInfoUrl = parcel.readString()
        pictureUrl = parcel.readString()
        expirationDate = parcel.readString()
        // The flag travels as one byte; writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        wasRedeemed = parcel.readByte() != 0.toByte()
        maxCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteAndWinText)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(moreInfo)
        parcel.writeString(moreInfoUrl)
        parcel.writeString(pictureUrl)
        parcel.writeString(expirationDate)
        parcel.writeByte((if (wasRedeemed) 1 else 0).toByte())
        parcel.writeInt(maxCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            return Gift(parcel)
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }
}
