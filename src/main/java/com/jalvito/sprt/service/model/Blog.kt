/*
 * Blog entry of four nullable strings that Gson fills from JSON and that can travel in a Parcel or
 * through Java serialization. Equality and hashing compare all four fields by value. The parcel
 * constructor and writeToParcel must keep the same field order (title, description, websiteUrl,
 * pictureUrl), or values land in the wrong fields.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Blog() : Serializable, Parcelable {

  @SerializedName("title")
  var title: String? = null
  @SerializedName("description")
  var description: String? = null
  @SerializedName("websiteUrl")
  var websiteUrl: String? = null
  @SerializedName("pictureUrl")
  var pictureUrl: String? = null

  /**
   * Reads in the order writeToParcel writes.
   */
  constructor(parcel: Parcel) : this() {
    title = parcel.readString()
    description = parcel.readString()
    websiteUrl = parcel.readString()
    pictureUrl = parcel.readString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Blog) {
      return false
    }
    if (this.title != other.title) {
      return false
    }

    if (this.description != other.description) {
      return false
    }
    if (this.websiteUrl != other.websiteUrl) {
      return false
    }
    // Two blogs whose four fields are all null are equal.
    return (this.pictureUrl == other.pictureUrl)
  }

  override fun hashCode(): Int {
    // Null fields count as 0, and each step multiplies by 31. For example, title "a" alone gives
    // 97 * 31^3 = 2889727.
    var result = title?.hashCode() ?: 0
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (websiteUrl?.hashCode() ?: 0)
    result = 31 * result + (pictureUrl?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(websiteUrl)
    parcel.writeString(pictureUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this CREATOR to rebuild Blog instances from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<Blog> {
    override fun createFromParcel(parcel: Parcel): Blog {
      return Blog(parcel)
    }

    /**
     * Returns an array of nulls of the requested length.
     */
    override fun newArray(size: Int): Array<Blog?> {
      return arrayOfNulls(size)
    }
  }


}
