/*
 * Wraps ApiManager.loginUser in a suspend call and publishes the outcome as one-off Event values.
 * Any returned response, whatever its status code, goes to login; only a thrown exception goes to
 * loginError. postValue allows calling from a background thread.
 */
package com.galvefen.ui.login

import androidx.lifecycle.MutableLiveData
import com.galvefen.commons.event.Event
import com.galvefen.repository.model.LoginResponse
import com.galvefen.repository.service.ApiManager
import com.galvefen.ui.common.BaseViewModel
import retrofit2.Response

/* ViewModel for SignIn activity. */
class SignInViewModel(private val apiManager: ApiManager) : BaseViewModel() {


    val loginError = MutableLiveData<Event<Unit>>()
    val login = MutableLiveData<Event<Response<LoginResponse>>>()

    suspend fun doLogInUser(headerValue: String) {
        try {
            login.postValue(Event(apiManager.loginUser(headerValue)))
        } catch (e: Exception) {
            loginError.postValue(Event(Unit))
        }

    }

}
