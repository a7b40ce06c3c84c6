/*
 * Process-wide bus for deep-link signals, where publish reaches only current listen subscribers
 * and nothing is replayed.
 */
package com.jalvito.sprt.service.common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object DeeplinkEventNotifier {
    const val TYPE_DEEPLINK_EVENT = "type-deeplink-event"

    private val publisher = PublishSubject.create<String>()

    fun publish(type: String) {
        publisher.onNext(type)
    }

    fun listen(): Observable<String> = publisher
}
