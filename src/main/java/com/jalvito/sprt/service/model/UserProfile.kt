/*
 * Holds a user's profile as parsed by Gson and exposed to Android data binding. Most properties
 * are @Bindable, and their setters store the value and then call notifyPropertyChanged with the
 * generated BR id so bound views re-read it. The read-only name is derived from the name fields
 * and email. Setting locations also derives the display address from the first location, and that
 * assignment notifies the address id as well. equals and hashCode cover the same set of fields,
 * and they handle arrays element-wise through java.util.Arrays.
 */
package com.jalvito.sprt.service.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.jalvito.sprt.ui.model.FollowStatus
import com.jalvito.sprt.ui.model.Gender
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Arrays
import java.util.Date

open class UserProfile : BaseObservable(), Serializable {
    @SerializedName("userProfileId")
    var userProfileId: Int? = null
    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("email")
    var email: String? = null

    /**
     * Gson's reflective binding writes backing fields directly, so no setter here runs while
     * parsing: no change notification fires and address is not derived until code assigns these
     * properties.
     */
    @SerializedName("backgroundPictureUrls")
    @get:Bindable
    var backgroundPictureUrls: Array<String>? = null
        set(backgroundPictureUrls) {
            field = backgroundPictureUrls
            // The value is stored before the notification, so an observer that re-reads the getter
            // sees the new value; every setter below keeps this order.
            notifyPropertyChanged(com.jalvito.sprt.BR.backgroundPictureUrls)
        }
    @SerializedName("dateOfBirth")
    @get:Bindable
    var dateOfBirth: Date? = null
        set(dateOfBirth) {
            field = dateOfBirth
            notifyPropertyChanged(com.jalvito.sprt.BR.dateOfBirth)
        }
    @SerializedName("events")
    @get:Bindable
    var events: Int? = null
        set(events) {
            field = events
            notifyPropertyChanged(com.jalvito.sprt.BR.events)
        }
    @SerializedName("followStatus")
    @get:Bindable
    var followStatus: FollowStatus? = null
        set(followStatus) {
            field = followStatus
            notifyPropertyChanged(com.jalvito.sprt.BR.followStatus)
        }

    @SerializedName("active")
    @get:Bindable
    var active: Boolean? = false
        set(value) {
            field = value
            notifyPropertyChanged(com.jalvito.sprt.BR.active)
        }

    @SerializedName("profilePictureUrl")
    @field:Bindable
    @get:Bindable
    @set:Bindable
    var profilePictureUrl: String? = null
        set(profilePictureUrl) {
            field = profilePictureUrl
            notifyPropertyChanged(com.jalvito.sprt.BR.profilePictureUrl)
        }

    @SerializedName("firstName")
    @get:Bindable
    var firstName: String? = null
        set(firstName) {
            field = firstName
            notifyPropertyChanged(com.jalvito.sprt.BR.firstName)
        }
    @SerializedName("lastName")
    @get:Bindable
    var lastName: String? = null
        set(lastName) {
            field = lastName
            notifyPropertyChanged(com.jalvito.sprt.BR.lastName)
        }
    @SerializedName("fullName")
    @get:Bindable
    var fullName: String? = null
        set(fullName) {
            field = fullName
            notifyPropertyChanged(com.jalvito.sprt.BR.fullName)
        }
    /**
     * The Bindable dependency list makes data binding re-read name whenever firstName, lastName or
     * fullName notifies, because name has no setter of its own to send a notification.
     */
    @get:Bindable(value = *arrayOf("firstName", "lastName", "fullName"))
    val name: String?
        get() {
            val name: String?
            name = if (fullName?.length?:0 > 0) {
                fullName.toString()
            } else if (firstName?.length?:0 > 0 && lastName?.length?:0 > 0) {
                "$firstName $lastName"
            } else if (firstName?.length?:0 > 0)
                firstName.toString()
            else if (lastName?.length?:0 > 0)
                lastName.toString()
            else
                email

            return name
        }
    @SerializedName("gender")
    @get:Bindable
    var gender: Gender? = null
        set(gender) {
            field = gender
            notifyPropertyChanged(com.jalvito.sprt.BR.gender)
        }
    @SerializedName("followers")
    @get:Bindable
    var followers: Int? = null
        set(followers) {
            field = followers
            notifyPropertyChanged(com.jalvito.sprt.BR.followers)
        }

    @SerializedName("followings")
    @get:Bindable
    var followings: Int? = null
        set(followings) {
            field = followings
            notifyPropertyChanged(com.jalvito.sprt.BR.followings)
        }

    @SerializedName("badges")
    @get:Bindable
    var badges: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(com.jalvito.sprt.BR.badges)
        }

    @SerializedName("sports")
    @get:Bindable
    var sports: Array<Sport>? = null
        set(sports) {
            field = sports
            notifyPropertyChanged(com.jalvito.sprt.BR.sports)
        }

    /**
     * Only the first location feeds address: city and country joined by a comma when both are
     * non-empty, otherwise the one that is. Example: city "x" and country "" give "x". A null or
     * empty array, or a first entry with neither field, leaves address null.
     */
    @SerializedName("locations")
    @get:Bindable
    var locations: Array<Location>? = null
        set(value) {
            field = value
            var address: String? = null
            if (value == null || value.isEmpty()) {
                address = null
            } else if (value[0]?.city?.length?:0 > 0 && value[0]?.country?.length?:0 > 0) {
                address = String.format("%s, %s", value[0]?.city, value[0]?.country)
            } else if (value[0]?.city?.length?:0 > 0) {
                address = value[0]?.city
            } else if (value[0]?.country?.length?:0 > 0) {
                address = value[0]?.country
            }
            // Assigning through the address setter notifies BR.address before BR.locations is
            // notified.
            this.address = address
            notifyPropertyChanged(com.jalvito.sprt.BR.locations)
        }
    @SerializedName("quote")
    @get:Bindable
    var quote: String? = null
        set(quote) {
            field = quote
            notifyPropertyChanged(com.jalvito.sprt.BR.quote)
        }
    /**
     * notifications and isBlocked are not bindable, and assigning them sends no change
     * notification.
     */
    @SerializedName("notifications")
    var notifications: Array<Notification>? = null

    @SerializedName("isBlocked")
    var isBlocked: Boolean? = false

    @get:Bindable
    @Transient
    var address: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(com.jalvito.sprt.BR.address)
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // This exact-class check keeps equals symmetric for the open class: a subclass instance
        // never equals a plain UserProfile.
        if (o == null || javaClass != o.javaClass) return false

        val that = o as UserProfile

        // Each nested if is a null-safe inequality: two nulls match, a single null differs, and
        // otherwise the values are compared with equals.
        if (if (userProfileId != null) userProfileId != that.userProfileId else that.userProfileId != null)
            return false
        if (if (userId != null) userId != that.userId else that.userId != null)
            return false
        if (if (firstName != null) firstName != that.firstName else that.firstName != null)
            return false
        if (if (lastName != null) lastName != that.lastName else that.lastName != null)
            return false
        if (if (email != null) email != that.email else that.email != null)
            return false
        if (if (dateOfBirth != null) dateOfBirth != that.dateOfBirth else that.dateOfBirth != null)
            return false
        if (gender != that.gender)
            return false
        if (if (profilePictureUrl != null) profilePictureUrl != that.profilePictureUrl else that.profilePictureUrl != null)
            return false

        // Arrays.equals compares lengths and then elements pairwise with equals, and it treats two
        // null arrays as equal.
        if (!Arrays.equals(backgroundPictureUrls,that.backgroundPictureUrls))
            return false
        if (if (quote != null) quote != that.quote else that.quote != null)
            return false
        if (if (followers != null) followers != that.followers else that.followers != null)
            return false
        if (if (followings != null) followings != that.followings else that.followings != null)
            return false
        if (if (events != null) events != that.events else that.events != null)
            return false
        if (if (badges != null) badges != that.badges else that.badges != null)
            return false
        if (followStatus != that.followStatus)
            return false

        if (!Arrays.equals(locations, that.locations))
            return false

        // address is compared as a field of its own, even though it is derived from locations.
        if (if (address != null) address != that.address else that.address != null)
            return false

        if (!Arrays.equals(sports, that.sports))
            return false

        if (!Arrays.equals(notifications,that.notifications))
            return false

        if (active != that.active)
            return false
        return if (isBlocked != that.isBlocked) false else true

    }

    override fun hashCode(): Int {
        // Hashes the same fields, in the same order, that equals compares, multiplying the running
        // result by 31 and adding 0 for null, so equal profiles get equal hashes. Example:
        // userProfileId 5 then a null userId gives 5, then 31*5+0=155.
        var result = if (userProfileId != null) userProfileId!!.hashCode() else 0
        result = 31 * result + if (userId != null) userId!!.hashCode() else 0
        result = 31 * result + if (firstName != null) firstName!!.hashCode() else 0
        result = 31 * result + if (lastName != null) lastName!!.hashCode() else 0
        result = 31 * result + if (email != null) email!!.hashCode() else 0
        result = 31 * result + if (dateOfBirth != null) dateOfBirth!!.hashCode() else 0
        result = 31 * result + if (gender != null) gender.hashCode() else 0
        result = 31 * result + if (profilePictureUrl != null) profilePictureUrl!!.hashCode() else 0

        // Arrays.hashCode hashes the array by content, which matches the element-wise
        // Arrays.equals check above.
        result = 31 * result + if (backgroundPictureUrls != null)
            Arrays.hashCode(backgroundPictureUrls)
        else
            0

        result = 31 * result + if (quote != null) quote!!.hashCode() else 0
        result = 31 * result + if (followers != null) followers!!.hashCode() else 0
        result = 31 * result + if (followings != null) followings!!.hashCode() else 0
        result = 31 * result + if (events != null) events!!.hashCode() else 0
        result = 31 * result + if (badges != null) badges!!.hashCode() else 0
        result = 31 * result + if (followStatus != null) followStatus.hashCode() else 0

        result = 31 * result + if (locations != null) Arrays.hashCode(locations) else 0

        result = 31 * result + if (address != null) address!!.hashCode() else 0
        result = 31 * result + if (sports != null) Arrays.hashCode(sports!!) else 0
        result = 31 * result + if (notifications != null) Arrays.hashCode(notifications!!) else 0
        result = 31 * result + if (active != null) active.hashCode() else 0
        result = 31 * result + if (isBlocked != null) isBlocked.hashCode() else 0
        return result
    }
}
