/*
 * Declares the Retrofit endpoints for signing in, paging through users and active projects, and
 * editing issue comments and time entries. Every call takes the Authorization header value from
 * its caller and returns a Retrofit Response, so HTTP error statuses come back for the caller to
 * check rather than being thrown.
 */
package com.galvefen.repository.service

import com.galvefen.repository.model.LoginResponse
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel
import com.galvefen.repository.model.User.RootUserModel

import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method is a suspend function, so callers must run it in a coroutine. Several paths here
 * are also declared in RestInterface, so keep the two in step when a path changes.
 */
interface ApiInterface {

    /**
     * Signing in is a plain GET of the current user with the candidate credentials in the header.
     */
    @GET("users/current.json")
    suspend fun loginUser(@Header("Authorization") authorization: String?): Response<LoginResponse>

    /**
     * Paged with offset and limit; callers step offset forward to fetch further pages.
     */
    @GET("users.json")
    suspend fun getAllUsers(@Header("Authorization") authorization: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Response<RootUserModel>

    @GET("super_and_specific_agency_user.json")
    suspend fun getAllAgencyUsers(@Header("Authorization") authorization: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Response<RootUserModel>

    @FormUrlEncoded
    @PUT("journals/{id}.json")
    suspend fun updateAndDeleteComment(@Header("Authorization") authorization: String?, @Path("id") journalId: Int, @Field("journal[notes]") notes: String?): Response<Unit>

    /**
     * The caller builds the whole JSON body; Retrofit sends it through its converter unchanged.
     */
    @PUT("issues/{id}.json")
    suspend fun addNewComment(@Header("Authorization") authorization: String?, @Path("id") issueId: Int, @Body body: JsonObject?): Response<Unit>

    @GET("projects/list_projects_with_status.json")
    suspend fun getActiveProjects(@Header("Authorization") authorization: String?, @Query("status") status: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("is_client") isClient: Boolean, @Query("user_id") userId: Int): Response<RootProjectActiveModel>

    @DELETE("time_entries/{id}.json")
    suspend fun deleteSpentTime(@Header("Authorization") authorization: String?, @Path("id") timeEntryId: Int): Response<Unit>

    /**
     * Every field is nested under time_entry[...]; hours is sent as text.
     */
    @FormUrlEncoded
    @PUT("time_entries/{id}.json")
    suspend fun updateSpentTime(@Header("Authorization") authorization: String?, @Path("id") timeEntryId: Int, @Field("time_entry[spent_on]") spentOn: String?, @Field("time_entry[hours]") hours: String?, @Field("time_entry[activity_id]") activityId: Int, @Field("time_entry[comments]") comments: String?): Response<Unit>
}
