/*
 * A comment sent from one PublicProfile to another, filled by Gson and passable in a Parcel.
 * notificationType is not part of the parcel, so an instance rebuilt from a Parcel has it null.
 * There is no equals override, so comparison is by identity.
 */
package com.jalvito.sprt.service.model

import android.os.Parcel
import android.os.Parcelable
import com.jalvito.sprt.ui.model.NotificationType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class Comment() : Serializable, Parcelable {


  @SerializedName("notificationType")
  var notificationType: NotificationType? = null

  @SerializedName("commentId")
  var commentId: Int? = null

  @SerializedName("from")
  var from: PublicProfile? = null

  @SerializedName("to")
  var to: PublicProfile? = null

  @SerializedName("body")
  var body: String? = null

  @SerializedName("dateCreated")
  var dateCreated: Date? = null

  constructor(parcel: Parcel) : this() {
    // readValue pairs with writeValue, so a null id comes back as null.
    commentId = parcel.readValue(Int::class.java.classLoader) as? Int
    // PublicProfile's class loader is needed to rebuild the nested Parcelable.
    from = parcel.readParcelable(PublicProfile::class.java.classLoader)
    to = parcel.readParcelable(PublicProfile::class.java.classLoader)
    body = parcel.readString()
    // A null date written by writeSerializable is read back as null.
    dateCreated = parcel.readSerializable() as Date?
  }

  /**
   * Write order must match the parcel constructor: id, from, to, body, date.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(commentId)
    parcel.writeParcelable(from, flags)
    parcel.writeParcelable(to, flags)
    parcel.writeString(body)
    parcel.writeSerializable(dateCreated)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this CREATOR to rebuild Comment instances from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<Comment> {
    override fun createFromParcel(parcel: Parcel): Comment {
      return Comment(parcel)
    }

    override fun newArray(size: Int): Array<Comment?> {
      return arrayOfNulls(size)
    }
  }
}
