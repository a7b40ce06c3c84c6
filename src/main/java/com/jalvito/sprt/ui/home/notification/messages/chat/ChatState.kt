/*
 * Process-wide singleton that tracks which user's chat is open; isChatActive(userId) is true only
 * after chatOn with that same id and before chatOff.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat

object ChatState {

    private var isChatActive = false
    private var userId: String? = null

    fun chatOn(userId: String) {
        isChatActive = true
        this.userId = userId
    }

    fun chatOff() {
        isChatActive = false
        userId = null
    }

    fun isChatActive(userId: String): Boolean {
        return isChatActive && userId == this.userId
    }
}
