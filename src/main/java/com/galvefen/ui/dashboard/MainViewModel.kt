package com.galvefen.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.n
import androidx.lifecycle.s

import com.galvefen.commons.event.Event
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel
import com.galvefen.repository.model.User.RootUserModel
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel

import m.t

class MainViewModel(private val apiManager: ApiManager) : BaseViewModel() {

    val usersModel = n<RootUserModel>()
    val users = n<Event<t<RootUserModel>>>()
    val activeProjects = n<Event<t<RootProjectActiveModel>>>()
    val usersError = n<Event<Unit>>()
    var userName: LiveData<Int?> = s.a(usersModel) {
        System.out.print(it?.totalCount)
        it?.totalCount
    }

    suspend fun   getActiveProjects(query:String?,
        page: Int,
        pageSize: Int,
        status: Int,
        isActive: Boolean,
        sortBy: Int){
        try {
            // Any failure is reported through usersError, the same signal used by getAllUsers.
            activeProjects.j(Event(apiManager.getActiveProjects(query,page,pageSize,status,isActive,sortBy)))

        }catch (e:Exception){

            usersError.j(Event(Unit))
        }
    }
    suspend fun getAllUsers(search: String?, page: Int, size: Int, type : Int) {
        try {
            // Type 1 fetches all users. Every other value fetches agency users, and both results
            // go to users.
            if (type == 1)
                users.j(Event(apiManager.getAllUsers(search, page,size)))
            else
                users.j(Event(apiManager.getAllAgencyUsers(search, page,size)))
        }catch (e:Exception){
            usersError.j(Event(Unit))
        }

    }





}
