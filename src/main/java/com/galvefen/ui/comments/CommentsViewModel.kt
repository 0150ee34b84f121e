package com.galvefen.ui.comments

import androidx.lifecycle.n

import com.galvefen.commons.event.Event
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import f.a.c.m_2

import m.t

class CommentsViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    val addCommentLiveData = n<Event<t<Unit>>>()
    val updateDeleteCommentLiveData = n<Event<t<Unit>>>()

    val addCommentError = n<Event<Unit>>()
    val updateCommentError = n<Event<Unit>>()

    /**
     * Any exception becomes an error event. The response is posted without any check of its
     * contents.
     */
    suspend fun doAddNewComment(accountId: String, taskId: Int, request: m_2) {
        try {
            val response = apiManager.addComment(accountId, taskId, request)
            addCommentLiveData.j(Event(response))
        } catch (e: Exception) {
            addCommentError.j(Event(Unit))
        }
    }

    /**
     * Update and delete share one success stream and one error stream, so observers cannot tell
     * them apart by stream.
     */
    suspend fun doUpdateOrDeleteComment(accountId: String, commentId: Int, request: String) {
        try {
            val response = apiManager.updateAndDeleteComment(accountId, commentId, request)
            updateDeleteCommentLiveData.j(Event(response))
        } catch (e: Exception) {
            updateCommentError.j(Event(Unit))
        }
    }
}
