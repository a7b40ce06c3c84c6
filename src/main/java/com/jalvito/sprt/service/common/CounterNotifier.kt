/*
 * Process-wide bus broadcasting counter type strings. Because it is a PublishSubject, late
 * subscribers miss earlier publishes.
 */
package com.jalvito.sprt.service.common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object CounterNotifier {
    const val TYPE_HOME = "type-home"
    const val TYPE_MESSAGES = "type-messages"

    private val publisher = PublishSubject.create<String>()

    fun publish(type: String) {
        publisher.onNext(type)
    }

    fun listen(): Observable<String> {
        return publisher
    }
}
