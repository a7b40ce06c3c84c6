/*
 * Works out who a chat message is with by comparing its sender with the user ID stored in
 * preferences, and formats profile names as display strings.
 */
package com.jalvito.sprt.ui.common.util

import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.SingleMessage
import com.jalvito.sprt.service.model.UserProfile
import com.pixplicity.easyprefs.library.Prefs

fun SingleMessage.getRecipient(): PublicProfile? {
    val userId = Prefs.getString(PrefKeys.USER_ID, "")

    // If the stored user sent the message, the recipient is `to`; otherwise the other side is
    // `from`.
    return if (from?.userId == userId) to else from
}

fun SingleMessage.isOutgoing(): Boolean {
    val userId = Prefs.getString(PrefKeys.USER_ID, "")
    return from?.userId == userId
}

val PublicProfile.userName: String
    get() {
        return String.format("%s", getName())
    }

val UserProfile.userName: String
    get() {
        return String.format("%s", name)
    }
