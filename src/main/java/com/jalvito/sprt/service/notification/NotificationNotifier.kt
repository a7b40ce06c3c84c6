/*
 * Relays notification type strings from publish to each current subscriber of listen through one
 * shared PublishSubject; subscribers receive only types published after they subscribe.
 */
package com.jalvito.sprt.service.notification

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Notification notifier: used to send and publish notification (through Rx) to subscribers
 */
object NotificationNotifier {

    const val NOTIFICATION_TYPE_EVENT: String = "2"
    const val NOTIFICATION_TYPE_MESSAGE: String = "0"
    const val NOTIFICATION_TYPE_HOME: String = "1"
    const val NOTIFICATION_TYPE_INVITE_WIN: String = "3"

    private val publisher = PublishSubject.create<String>()

    fun publish(type: String) {
        publisher.onNext(type)
    }

    /**
     * Returns the subject typed as Observable, so callers can subscribe but not emit.
     */
    fun listen(): Observable<String> {
        return publisher
    }
}
