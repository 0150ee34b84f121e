package com.galvefen.commons.rxBus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide bus for the push-notification events in Event. Only subscribers present when an event
 * is fired receive it.
 */
object EventBus {
    private val publisher = PublishSubject.create<Any>()

    fun eventFire(event: Any) {
        publisher.onNext(event)
    }

    fun <T> eventListen(type: Class<T>): Observable<T> = publisher.ofType(type)
}
