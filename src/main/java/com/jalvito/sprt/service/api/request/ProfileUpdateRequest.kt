/*
 * Builds the Gson payload for a profile update, with each field sent under the name in its
 * SerializedName. fromUserProfile copies the id, trims the name and email fields, formats the
 * birth date as a string, and turns the gender into its status number. Fields whose source is null
 * stay null, and the factory never sets sports.
 */
package com.jalvito.sprt.service.api.request

import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.model.Gender
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

class ProfileUpdateRequest {
    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("fullName")
    var fullName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("quote")
    var quote: String? = null

    @SerializedName("sports")
    var sports: Array<Sport>? = null

    @SerializedName("userProfileId")
    var userProfileId: Int? = null

    /**
     * Starts at 0, but fromUserProfile overwrites it, leaving null when the profile has no gender.
     */
    @SerializedName("gender")
    var gender: Int? = 0

    companion object {
        fun fromUserProfile(userProfile: UserProfile): ProfileUpdateRequest {
            val updateRequest = ProfileUpdateRequest()

            updateRequest.userProfileId = userProfile.userProfileId
            // Trimming strips leading and trailing spaces from names and email, while quote is
            // copied untrimmed.
            updateRequest.firstName = userProfile.firstName?.trim()
            updateRequest.lastName = userProfile.lastName?.trim()
            updateRequest.fullName = userProfile.fullName?.trim()
            updateRequest.email = userProfile.email?.trim()

                // Locale.US keeps the formatted date independent of the device locale, and a null
                // birth date leaves the field null.
                userProfile.dateOfBirth?.let {
                    updateRequest.dateOfBirth =
                        SimpleDateFormat(NetworkModule.DATE_FORMAT, Locale.US).format(it)
                }

            val gender: Gender? = userProfile.gender
            updateRequest.gender = gender?.status
            updateRequest.quote = userProfile.quote

            return updateRequest
        }
    }
}
