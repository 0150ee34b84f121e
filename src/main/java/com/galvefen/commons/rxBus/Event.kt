/*
 * Event types that carry an issue or project id through the event bus.
 */
package com.galvefen.commons.rxBus

class Event {
    data class IssueUpdatedEvent(val issueId: Int)

    data class CommentEvent(val issueId: Int, val redirection: String)

    data class ProjectEvent(val projectId :Int)
}
