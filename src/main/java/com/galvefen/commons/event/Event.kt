package com.galvefen.commons.event

/**
 * LiveData payload that is delivered once: getContentIfNotHandled returns the content the first
 * time and null afterwards.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
