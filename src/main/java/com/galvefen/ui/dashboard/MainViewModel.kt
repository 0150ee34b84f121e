/*
 * Runs user and active-project requests through ApiManager from suspend functions and posts each
 * response, wrapped in an Event, to LiveData for observers. An exception from either request posts
 * to the shared usersError stream instead. userCount is derived from usersModel and changes
 * whenever that model is set.
 */
package com.galvefen.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.galvefen.commons.event.Event
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel
import com.galvefen.repository.model.User.RootUserModel
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import retrofit2.Response

class MainViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    val usersModel = MutableLiveData<RootUserModel>()
    val users = MutableLiveData<Event<Response<RootUserModel>>>()
    val activeProjects = MutableLiveData<Event<Response<RootProjectActiveModel>>>()
    val usersError = MutableLiveData<Event<Unit>>()
    /**
     * Recomputed each time usersModel changes: yields totalCount, or null when the model is null,
     * and also prints it to standard output.
     */
    var userCount: LiveData<Int?> = Transformations.map(usersModel) {
        System.out.print(it?.totalCount)
        it?.totalCount
    }

    suspend fun   getActiveProjects(authorization:String?,
        status: Int,
        offset: Int,
        limit: Int,
        isClient: Boolean,
        userId: Int){
        try {
            activeProjects.postValue(Event(apiManager.getActiveProjects(authorization,status,offset,limit,isClient,userId)))

        }catch (e:Exception){

            usersError.postValue(Event(Unit))
        }
    }
    /**
     * type 1 selects the all-users endpoint; any other value, e.g. 2, fetches agency users.
     * postValue lets this run on a background thread.
     */
    suspend fun getAllUsers(authorization: String?, offset: Int, limit: Int, type : Int) {
        try {
            if (type == 1)
                users.postValue(Event(apiManager.getAllUsers(authorization, offset,limit)))
            else
                users.postValue(Event(apiManager.getAllAgencyUsers(authorization, offset,limit)))
        }catch (e:Exception){
            usersError.postValue(Event(Unit))
        }

    }





}
