/*
 * Sends one time-entry update through ApiManager. Any returned Response, whatever its status code,
 * goes to updateSpentTimeLiveData, and a thrown exception goes to updateSpentTimeError.
 */
package com.galvefen.ui.timespent

import androidx.lifecycle.MutableLiveData

import com.galvefen.commons.event.Event
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import retrofit2.Response

class EditSpentTimeViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    val updateSpentTimeLiveData = MutableLiveData<Event<Response<Unit>>>()
    val updateSpentTimeError = MutableLiveData<Event<Unit>>()

    suspend fun updateSpentTime(
        auth: String,
        timeEntryId: Int,
        spentOn: String,
        hours: String,
        activityId: Int,
        comments: String
    ) {
        try {
            val response = apiManager.updateSpentTime(auth, timeEntryId, spentOn, hours, activityId, comments)
            // postValue is used because the activity calls this on Dispatchers.IO, and it delivers
            // the value to observers on the main thread.
            updateSpentTimeLiveData.postValue(Event(response))
        } catch (e: Exception) {
            updateSpentTimeError.postValue(Event(Unit))
        }

    }
}
