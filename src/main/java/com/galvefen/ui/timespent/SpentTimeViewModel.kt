/*
 * Keeps Retrofit responses with a Unit body, each wrapped in an Event, in a LiveData that only the
 * class can write and that others see read-only.
 */
package com.galvefen.ui.timespent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvefen.commons.event.Event
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import retrofit2.Response

class SpentTimeViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    /**
     * The private backing field; observers reach it only through the LiveData-typed property
     * below.
     */
    private val _deleteSpentTimeLiveData = MutableLiveData<Event<Response<Unit>>>()
    val deleteSpentTimeLiveData: LiveData<Event<Response<Unit>>> = _deleteSpentTimeLiveData
}
