/*
 * Sends comment add, update and delete requests through ApiManager and reports each outcome
 * through LiveData wrapped in Event. Every Response that comes back, including one with an
 * unsuccessful HTTP code, goes to the result LiveData, and only a thrown exception goes to the
 * error LiveData. postValue allows these suspend calls to finish on any thread.
 */
package com.galvefen.ui.comments

import androidx.lifecycle.MutableLiveData

import com.galvefen.commons.event.Event
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import com.google.gson.JsonObject

import retrofit2.Response

class CommentsViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    val addCommentLiveData = MutableLiveData<Event<Response<Unit>>>()
    val updateDeleteCommentLiveData = MutableLiveData<Event<Response<Unit>>>()

    val addCommentError = MutableLiveData<Event<Unit>>()
    val updateCommentError = MutableLiveData<Event<Unit>>()

    /**
     * Being a suspend function, this must be called from a coroutine; a failure posts Unit and
     * keeps no detail of the exception.
     */
    suspend fun doAddNewComment(accountId: String, taskId: Int, request: JsonObject) {
        try {
            val response = apiManager.addComment(accountId, taskId, request)
            addCommentLiveData.postValue(Event(response))
        } catch (e: Exception) {
            addCommentError.postValue(Event(Unit))
        }
    }

    /**
     * Update and delete share this call and its two LiveData, and the request string is passed to
     * ApiManager unchanged.
     */
    suspend fun doUpdateOrDeleteComment(accountId: String, commentId: Int, request: String) {
        try {
            val response = apiManager.updateAndDeleteComment(accountId, commentId, request)
            updateDeleteCommentLiveData.postValue(Event(response))
        } catch (e: Exception) {
            updateCommentError.postValue(Event(Unit))
        }
    }
}
