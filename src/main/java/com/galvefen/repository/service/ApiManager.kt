/*
 * Thin suspend wrappers over an ApiInterface. Each method passes its arguments unchanged and in
 * the same order to one service method, and returns that method's Retrofit Response as is. Status
 * codes and error bodies reach the caller untouched. Nothing is caught, retried, cached or checked
 * here. The service is the only state held.
 */
package com.galvefen.repository.service

import com.galvefen.repository.model.LoginResponse
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel
import com.galvefen.repository.model.User.RootUserModel

import com.google.gson.JsonObject

import retrofit2.Response

class ApiManager(
    /**
     * The service is fixed at construction and never replaced. Exposes the wrapped instance
     * itself, so callers can reach ApiInterface methods without these wrappers.
     */
    val service: ApiInterface
) {

    /**
     * The service method has a different name, addNewComment. A null body is passed on as given.
     */
    suspend fun addComment(authorization: String?, issueId: Int, body: JsonObject?): Response<Unit> =
        service.addNewComment(authorization, issueId, body)

    suspend fun deleteSpentTime(authorization: String?, timeEntryId: Int): Response<Unit> =
        service.deleteSpentTime(authorization, timeEntryId)

    /**
     * Paging uses offset and limit. isClient and userId are handed over unchanged, and no
     * filtering happens in this wrapper.
     */
    suspend fun getActiveProjects(authorization: String?, status: Int, offset: Int, limit: Int, isClient: Boolean, userId: Int): Response<RootProjectActiveModel> =
        service.getActiveProjects(authorization, status, offset, limit, isClient, userId)

    suspend fun getAllAgencyUsers(authorization: String?, offset: Int, limit: Int): Response<RootUserModel> =
        service.getAllAgencyUsers(authorization, offset, limit)

    suspend fun getAllUsers(authorization: String?, offset: Int, limit: Int): Response<RootUserModel> =
        service.getAllUsers(authorization, offset, limit)

    suspend fun loginUser(authorization: String?): Response<LoginResponse> =
        service.loginUser(authorization)

    /**
     * The update and delete cases share one call, and this wrapper does not tell them apart. Only
     * notes differs between them.
     */
    suspend fun updateAndDeleteComment(authorization: String?, journalId: Int, notes: String?): Response<Unit> =
        service.updateAndDeleteComment(authorization, journalId, notes)

    /**
     * spentOn and hours are sent as raw strings and are not parsed or checked here.
     */
    suspend fun updateSpentTime(authorization: String?, timeEntryId: Int, spentOn: String?, hours: String?, activityId: Int, comments: String?): Response<Unit> =
        service.updateSpentTime(authorization, timeEntryId, spentOn, hours, activityId, comments)
}
