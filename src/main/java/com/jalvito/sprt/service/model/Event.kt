/*
 * Holds one event or sport location as parsed from JSON, where each property is matched by its
 * SerializedName key, and lets it pass between Android components as Parcelable or Serializable.
 * Derived properties read the stored fields without changing them: id chooses between the two
 * identifiers, readablePrice and isForSaleViaApp interpret price, and eventRelation maps
 * participationStatus to a label.
 */
package com.jalvito.sprt.service.model

import android.os.Parcelable
import com.jalvito.sprt.ui.model.EventType
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.model.Level
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Currency
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties; currency is marked
 * Transient, so Java serialization skips it, and Gson does too under its default settings.
 */
@Parcelize
data class Event(
        @SerializedName("eventId")
        var eventId: Int? = null,

        @SerializedName("sportLocationId")
        var sportLocationId: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("startDate")
        var startDate: Date? = null,

        @SerializedName("endDate")
        var endDate: Date? = null,

        @SerializedName("hostedBy")
        var hostedBy: PublicProfile? = null,

        @SerializedName("location")
        var location: Location? = null,

        @SerializedName("sport")
        var sport: Sport? = null,

        @SerializedName("sports")
        var sports: List<Sport>? = null,

        @SerializedName("type")
        var type: EventType? = null,

        @SerializedName("isPublic")
        var isPublic: Boolean = true,

        @SerializedName("requestToJoin")
        var requestToJoin: Boolean? = null,

        @SerializedName("gender")
        var gender: Gender? = null,

        @SerializedName("isFavorite")
        var isFavorite: Boolean = false,

        @SerializedName("isLimited")
        var isLimited: Boolean = false,

        @SerializedName("level")
        var level: Level? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("minParticipants")
        var minParticipants: Int? = null,

        @SerializedName("maxParticipants")
        var maxParticipants: Int? = null,

        @SerializedName("membership")
        var membership: FitnessCenter? = null,

        @SerializedName("price")
        var price: Double? = null,

        @SerializedName("eventGroupId")
        var eventGroupId: Int? = null,

        @SerializedName("eventGroupCount")
        var eventGroupCount: Int? = null,

        @SerializedName("participants")
        var participants: Array<EventParticipant>? = null,

        @SerializedName("eventPictureUrl")
        var eventPictureUrl: String? = null,

        @SerializedName("participationStatus")
        var participationStatus: ParticipationStatus? = null,

        @SerializedName("currency")
        @Transient
        var currency: Currency? = Currency.getInstance("EUR"),

        @SerializedName("isPayable")
        var isPayable: Boolean = false,

        @SerializedName("details")
        var details: Array<EventDetail>? = null

) : Parcelable, Serializable {
    companion object {

        const val ACTION_EVENT_CHANGED = "action-event-changed"

        const val ACTION_EVENT_DELETED = "action-event-deleted"

        const val EXTRA_EVENT_CHANGED = "extra-event-changed"

        const val EXTRA_EVENT_DELETED = "extra-event-deleted"
    }

    // A non-null sportLocationId always wins; for example, sportLocationId 7 with eventId 3 gives
    // 7, and when both are null the result is null.
    val id: Int?
        get() {
            return if (isSportLocation) {
                sportLocationId
            } else {
                eventId
            }
        }

    // A null status, or any status other than CREATED and JOINED, gives "random".
    fun eventRelation(): String {
        return when (participationStatus) {
            ParticipationStatus.CREATED -> "owner"
            ParticipationStatus.JOINED -> "participant"
            else -> "random"
        }
    }

    // A null price reads as "0".
    val readablePrice: String
        get() {
            if (price == null) {
                return "0"
            }
            // A whole value drops its decimals, so 12.0 gives "12", while 12.5 fails the rint
            // check and becomes "12.50".
            return if (price == Math.rint(price ?: 0.0)) {
                (price ?: 0.0).toInt().toString()
            } else {
                // The format uses the default locale, so the decimal separator can be a comma.
                java.lang.String.format("%.2f", price)
            }
        }

    // A null price counts as 0, so the result is true only when the price is above zero and
    // isPayable is set.
    val isForSaleViaApp: Boolean
        get() = (price ?: 0.0) > 0 && isPayable

    // Only the presence of sportLocationId decides this; eventId is not checked.
    val isSportLocation: Boolean
        get() = sportLocationId != null

}
