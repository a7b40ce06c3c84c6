/*
 * Community record with an id, name and picture URL, filled by Gson and passable in a Parcel or
 * through Java serialization. Equality requires the exact same class and equal values in all three
 * fields, and hashCode combines the same three fields. The parcel constructor reads the fields in
 * the order writeToParcel writes them: communityId, name, pictureUrl.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Community() : Serializable, Parcelable {

  @SerializedName("communityId")
  var communityId: String? = null
  @SerializedName("name")
  var name: String? = null
  @SerializedName("pictureUrl")
  var pictureUrl: String? = null

  constructor(parcel: Parcel) : this() {
    communityId = parcel.readString()
    name = parcel.readString()
    pictureUrl = parcel.readString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // A null other yields a null class, so the comparison returns false. Subclass instances are
    // also rejected.
    if (javaClass != other?.javaClass) {
      return false
    }

    // After the class check the cast cannot fail, and it smart-casts other for the field
    // comparisons.
    other as Community

    if (this.communityId != other.communityId) {
      return false
    }
    if (this.name != other.name) {
      return false
    }
    return (this.pictureUrl == other.pictureUrl)
  }

  override fun hashCode(): Int {
    // For example, id "a" with the other fields null gives 97 * 31^2 = 93217.
    var result = communityId?.hashCode() ?: 0
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (pictureUrl?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(communityId)
    parcel.writeString(name)
    parcel.writeString(pictureUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this CREATOR to rebuild Community instances from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<Community> {
    override fun createFromParcel(parcel: Parcel): Community {
      return Community(parcel)
    }

    override fun newArray(size: Int): Array<Community?> {
      return arrayOfNulls(size)
    }
  }
}
