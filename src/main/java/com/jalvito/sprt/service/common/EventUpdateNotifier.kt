/*
 * Process-wide bus with two independent PublishSubject streams, one for type strings such as
 * TYPE_FETCH_COMPLETED and one for whole Event objects. Each publish method feeds only its
 * matching listen method, and later subscribers receive nothing already sent.
 */
package com.jalvito.sprt.service.common

import com.jalvito.sprt.service.model.Event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventUpdateNotifier  {
    const val TYPE_FETCH_COMPLETED = "type_fetch_completed"

    private val publisher = PublishSubject.create<String>()
    private val eventPublisher = PublishSubject.create<Event>()

    fun publish(type: String) {
        publisher.onNext(type)
    }

    fun publishEvent(event: Event) {
        eventPublisher.onNext(event)
    }

    fun listen(): Observable<String> {
        return publisher
    }

    fun listenEvent(): Observable<Event> {
        return eventPublisher
    }
}
