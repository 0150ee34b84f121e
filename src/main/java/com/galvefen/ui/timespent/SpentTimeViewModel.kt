package com.galvefen.ui.timespent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvefen.commons.event.Event
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import retrofit2.Response

class SpentTimeViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    private val _deleteSpentTimeLiveData = MutableLiveData<Event<Response<Unit>>>()
    val deleteSpentTimeLiveData: LiveData<Event<Response<Unit>>> = _deleteSpentTimeLiveData
    val deleteSpentTimeError = MutableLiveData<Event<Unit>>()

    /**
     * As in EditSpentTimeViewModel: HTTP error codes arrive as responses, and only thrown
     * exceptions reach deleteSpentTimeError.
     */
    suspend fun deleteSpentTime(auth: String, id: Int) {
        try {
            val response = apiManager.deleteSpentTime(auth, id)
            // postValue, because this runs on the IO dispatcher rather than the main thread.
            _deleteSpentTimeLiveData.postValue(Event(response))
        } catch (e: Exception) {
            deleteSpentTimeError.postValue(Event(Unit))
        }
    }
}
