/*
 * Mutable message record holding sender, recipient, body and optional timestamp, with a toString
 * that prints all four.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat

class ChatMessage() {
    var From: String = ""
    var To: String = ""
    var Body: String = ""
    var TimeStamp: String? = null

    override fun toString(): String {
        return "ChatMessage(From='$From', To='$To', Body='$Body', TimeStamp='$TimeStamp')"
    }
}
