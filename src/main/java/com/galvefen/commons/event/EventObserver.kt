package com.galvefen.commons.event

import androidx.lifecycle.Observer

/**
 * Calls onEventUnhandledContent once per Event; events already handled are skipped.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
