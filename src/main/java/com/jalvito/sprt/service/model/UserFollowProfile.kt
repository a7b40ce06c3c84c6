/*
 * Gson reads this Serializable summary of another user, as listed in follow lists. Every JSON
 * field is nullable, so the name getter picks the first usable value among them.
 */
package com.jalvito.sprt.service.model

import com.jalvito.sprt.ui.model.Gender
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserFollowProfile : Serializable {
    @SerializedName("userProfileId")
    var userProfileId: Int? = null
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
    @SerializedName("dateOfBirth")
    var dateOfBirth:String? = null

    @SerializedName("profilePictureUrl")
    var profilePictureUrl: String? = null

    @SerializedName("profileSmallPictureUrl")
    var profileSmallPictureUrl: String? = null
    @SerializedName("gender")
    var gender: Gender? = null
    @SerializedName("backgroundPictureUrls")
    var backgroundPictureUrls: Array<String>? = null

    @SerializedName("quote")
    var quote: String? = null

    /**
     * Picks a non-empty fullName, then first and last joined by a space when both are non-empty,
     * then whichever single part is non-empty, then email; null and empty count alike through
     * ?.length ?: 0. Example: fullName "", firstName "x", lastName "y" gives "x y". The toString
     * calls turn a null email into the text "null", so this getter never returns null.
     */
    val name: String?
        get() {
            val name: String?
            name = if (fullName?.length?:0 > 0) {
                fullName.toString()
            } else if (firstName?.length?:0 > 0 && lastName?.length ?:0> 0) {
                "$firstName $lastName"
            } else if (firstName?.length?:0 > 0)
                firstName.toString()
            else if (lastName?.length?:0 > 0)
                lastName.toString()
            else
                email.toString()

            return name
        }
}
