/*
 * One chat list row, either a message or a day separator, with a date; chatMessage is set only
 * through the secondary constructor, so rows built with the primary one hold null.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat

import java.util.Date

class ChatItem(val type: Type, val date: Date) {

    var chatMessage: ChatMessage? = null

    enum class Type {
        MESSAGE_OUTGOING,
        MESSAGE_INCOMING,
        DATE
    }

    constructor(type: Type, date: Date, chatMessage: ChatMessage) : this(type, date) {
        this.chatMessage = chatMessage
    }

}
