/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose relative paths resolve
 * against the base URL of the Retrofit instance that creates it. Every method except
 * forgotPassword and downloadFileWithDynamicUrlSync takes the Authorization header value first and
 * sends it unchanged. Most calls return the raw ResponseBody, leaving JSON parsing to callers,
 * while the two project task listings are converted into MainMyWorkModel. Each method only builds
 * a Call; nothing is sent until the caller executes or enqueues it.
 */
package com.galvefen.repository.service;

import com.galvefen.repository.model.MyWork.MainMyWorkModel;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestInterface {

    /**
     * Both scope methods hit the same path; this one sends no id, while getAllScopeForProject adds
     * the project id as the "id" query parameter.
     */
    @GET("option_for_search_api.json")
    Call<ResponseBody> getAllScope(@Header("Authorization") String authorization);

    @GET("option_for_search_api.json")
    Call<ResponseBody> getAllScopeForProject(@Header("Authorization") String authorization, @Query("id") int projectId);

    /**
     * offset and limit are primitive ints and so are always sent, even as 0; the same holds for
     * every paged method below.
     */
    @GET("users.json")
    Call<ResponseBody> getAllUser(@Header("Authorization") String authorization, @Query("offset") int offset, @Query("limit") int limit);

    @GET("super_and_specific_agency_user.json")
    Call<ResponseBody> getAllAgencyUser(@Header("Authorization") String authorization, @Query("offset") int offset, @Query("limit") int limit);

    @GET("issue_statuses.json")
    Call<ResponseBody> statusList(@Header("Authorization") String authorization);

    /**
     * The date goes out as the string the caller built, with no format checking here.
     */
    @GET("issues/calander_api.json")
    Call<ResponseBody> getCalendarIssueList(@Header("Authorization") String authorization, @Query("date") String date);

    @GET("activity.json")
    Call<ResponseBody> getAllActivityList(@Header("Authorization") String authorization, @Query("user_id") int userId);

    @GET("time_entries.json")
    Call<ResponseBody> getProjectTimeSpent(@Header("Authorization") String authorization, @Query("project_id") int projectId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Unlike getProjectTimeSpent on the same path, this adds a user_id filter; all five numbers
     * are always sent.
     */
    @GET("time_entries.json")
    Call<ResponseBody> getUserTimeSpent(@Header("Authorization") String authorization, @Query("project_id") int projectId, @Query("user_id") int userId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("activity.json")
    Call<ResponseBody> getAllActivityListAdmin(@Header("Authorization") String authorization);

    @GET("recent_activity.json")
    Call<ResponseBody> recentActivityListForNormal(@Header("Authorization") String authorization, @Query("user_id") int userId);

    @GET("projects/list_projects.json")
    Call<ResponseBody> getAllActiveProjectList(@Header("Authorization") String authorization);

    /**
     * isClient goes out as the text true or false, and userId is sent even when 0 because it is a
     * primitive.
     */
    @GET("projects/list_projects_with_status.json")
    Call<ResponseBody> projectActiveCall(@Header("Authorization") String authorization, @Query("status") int status, @Query("offset") int offset, @Query("limit") int limit, @Query("is_client") boolean isClient, @Query("user_id") int userId);

    @GET("recent_activity.json")
    Call<ResponseBody> recentActivityListAdmin(@Header("Authorization") String authorization);

    @GET("agencies.json")
    Call<ResponseBody> agenciesList(@Header("Authorization") String authorization);

    /**
     * assignedToId is a String, so passing null drops the assigned_to_id parameter entirely rather
     * than sending an empty value.
     */
    @GET("issues.json")
    Call<ResponseBody> myWorkCall(@Header("Authorization") String authorization, @Query("assigned_to_id") String assignedToId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("projects/{id}.json")
    Call<ResponseBody> getProjectDetail(@Header("Authorization") String authorization, @Path("id") int projectId);

    @GET("projects/{id}/memberships.json")
    Call<ResponseBody> getAllMemberCall(@Header("Authorization") String authorization, @Path("id") int projectId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("projects/{id}/files.json")
    Call<ResponseBody> getAttachmentForProject(@Header("Authorization") String authorization, @Path("id") int projectId);

    @GET("projects/{id}/news.json")
    Call<ResponseBody> getAllNews(@Header("Authorization") String authorization, @Path("id") int projectId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Named fields and extraFields go out together in one form body; extraFields must not be null
     * or hold null keys or values, or Retrofit throws IllegalArgumentException while building the
     * request. A key that repeats a named field is sent twice.
     */
    @FormUrlEncoded
    @POST("projects/{id}/news.json")
    Call<ResponseBody> createNewDiscussion(@Header("Authorization") String authorization, @Path("id") int projectId, @Field("issue[watcher_user_ids]") String watcherUserIds, @Field("news[is_private]") boolean isPrivate, @Field("news[title]") String title, @Field("news[description]") String description, @Field("user_id") int userId, @FieldMap HashMap<String, String> extraFields);


    /**
     * Same form layout as createNewDiscussion but sent as PUT to the news item itself, so the path
     * id is a news id, not a project id.
     */
    @FormUrlEncoded
    @PUT("news/{id}.json")
    Call<ResponseBody> updateDiscussion(@Header("Authorization") String authorization, @Path("id") int newsId, @Field("issue[watcher_user_ids]") String watcherUserIds, @Field("news[is_private]") boolean isPrivate, @Field("news[title]") String title, @Field("news[description]") String description, @Field("user_id") int userId, @FieldMap HashMap<String, String> extraFields);

    @DELETE("news/{id}.json")
    Call<ResponseBody> deleteDiscussion(@Header("Authorization") String authorization, @Path("id") int newsId);

    @GET("news/{id}.json")
    Call<ResponseBody> discussionDetails(@Header("Authorization") String authorization, @Path("id") int newsId);

    @FormUrlEncoded
    @POST("news/{id}/comments.json")
    Call<ResponseBody> commentDiscussion(@Header("Authorization") String authorization, @Path("id") int newsId, @Field("comment[comments]") String comment);

    /**
     * Each List parameter expands into one repeated query entry per element, so filters holding
     * "status_id" and "tracker_id" yields two f[] entries; a null list or null element is skipped.
     * op[status_id] is also a list and can repeat, while the other operators are single strings
     * that vanish when null.
     */
    @GET("projects/{id}/issues.json")
    Call<ResponseBody> getProjectFilterTasks(@Header("Authorization") String authorization, @Path("id") int projectId, @Query("f[]") List<String> filters, @Query("v[stage_id][]") List<String> stageIds, @Query("op[stage_id]") String stageOperator, @Query("v[assigned_to_id][]") List<String> assigneeIds, @Query("op[assigned_to_id]") String assigneeOperator, @Query("v[priority_id][]") List<String> priorityIds, @Query("op[priority_id]") String priorityOperator, @Query("v[status_id][]") List<String> statusIds, @Query("op[status_id]") List<String> statusOperators, @Query("v[tracker_id][]") List<String> trackerIds, @Query("op[tracker_id]") String trackerOperator, @Query("sort") String sort, @Query("set_filter") String setFilter, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Client variant of task creation: it carries no assignee, done ratio, hours, watchers or
     * parent, and every int field is sent even when 0.
     */
    @FormUrlEncoded
    @POST("issues.json")
    Call<ResponseBody> newTaskClient(@Header("Authorization") String authorization, @Field("device") String device, @Field("issue[project_id]") int projectId, @Field("issue[tracker_id]") int trackerId, @Field("issue[status_id]") int statusId, @Field("issue[subject]") String subject, @Field("issue[priority_id]") int priorityId, @Field("issue[description]") String description, @Field("issue[due_date]") String dueDate, @Field("issue[start_date]") String startDate, @FieldMap HashMap<String, String> extraFields);

    /**
     * Unlike updateTask, this sends no device, notes or extra field map, so only these core fields
     * reach the server.
     */
    @FormUrlEncoded
    @PUT("issues/{id}.json")
    Call<ResponseBody> updateTaskClient(@Header("Authorization") String authorization, @Path("id") int issueId, @Field("issue[project_id]") int projectId, @Field("issue[tracker_id]") int trackerId, @Field("issue[status_id]") int statusId, @Field("issue[subject]") String subject, @Field("issue[priority_id]") int priorityId, @Field("issue[description]") String description, @Field("issue[due_date]") String dueDate, @Field("issue[start_date]") String startDate);

    /**
     * Returns a parsed MainMyWorkModel instead of a raw body, so it relies on the converter
     * factory registered on the Retrofit instance; isPrivate is an int flag and always sent.
     */
    @GET("issues.json")
    Call<MainMyWorkModel> getProjectTasksForClient(@Header("Authorization") String authorization, @Query("project_id") int projectId, @Query("offset") int offset, @Query("limit") int limit, @Query("is_private") int isPrivate);

    @GET("issues.json")
    Call<MainMyWorkModel> getProjectTasks(@Header("Authorization") String authorization, @Query("project_id") int projectId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * searchParams entries become query parameters alongside offset and limit; a null map, key or
     * value makes Retrofit throw IllegalArgumentException.
     */
    @GET("search.json")
    Call<ResponseBody> getSearchResult(@Header("Authorization") String authorization, @QueryMap Map<String, String> searchParams, @Query("offset") int offset, @Query("limit") int limit);

    @GET("projects/{id}/search.json")
    Call<ResponseBody> getSearchResultProject(@Header("Authorization") String authorization, @Path("id") int projectId, @QueryMap Map<String, String> searchParams, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Sends no Authorization header, so it needs no stored credential.
     */
    @FormUrlEncoded
    @POST("account/lost_password.json")
    Call<ResponseBody> forgotPassword(@Field("mail") String mail);

    /**
     * All three password values travel as plain form fields; a null one is left out of the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("my/password.json")
    Call<ResponseBody> changePassword(@Header("Authorization") String authorization, @Field("password") String password, @Field("new_password") String newPassword, @Field("new_password_confirmation") String newPasswordConfirmation);

    /**
     * The include list is fixed in the path, so children, journals, relations, changesets,
     * watchers and attachments are always requested together; only the id varies.
     */
    @GET("issues/{id}.json?include=children,journals,relations,changesets,watchers,attachments")
    Call<ResponseBody> getTaskDetail(@Header("Authorization") String authorization, @Path("id") int issueId);

    @GET("issue_search")
    Call<ResponseBody> filterParentTask(@Header("Authorization") String authorization, @Query("project_id") int projectId);

    /**
     * Every int field, including assignedToId, doneRatio, stageId and custom field 10, is always
     * sent, so 0 goes out rather than being omitted; String fields such as notes or parentIssueId
     * drop out when null. watcherUserIds becomes one issue[watcher_user_ids][] entry per element,
     * and an empty or null list sends none.
     */
    @FormUrlEncoded
    @PUT("issues/{id}.json")
    Call<ResponseBody> updateTask(@Header("Authorization") String authorization, @Path("id") int issueId, @Field("device") String device, @Field("issue[project_id]") int projectId, @Field("issue[tracker_id]") int trackerId, @Field("issue[status_id]") int statusId, @Field("issue[subject]") String subject, @Field("issue[notes]") String notes, @Field("issue[private_notes]") String privateNotes, @Field("issue[assigned_to_id]") int assignedToId, @Field("issue[done_ratio]") int doneRatio, @Field("issue[priority_id]") int priorityId, @Field("issue[description]") String description, @Field("issue[due_date]") String dueDate, @Field("issue[estimated_hours]") String estimatedHours, @Field("issue[start_date]") String startDate, @Field("issue[spent_hours]") String spentHours, @Field("issue[custom_field_values][10]") int customFieldValue10, @Field("issue[parent_issue_id]") String parentIssueId, @Field("issue[stage_id]") int stageId, @Field("issue[watcher_user_ids][]") ArrayList<Integer> watcherUserIds, @FieldMap HashMap<String, String> extraFields);

    /**
     * Same field rules as updateTask minus notes and private notes, posted to the collection path
     * to create rather than update.
     */
    @FormUrlEncoded
    @POST("issues.json")
    Call<ResponseBody> createNewTask(@Header("Authorization") String authorization, @Field("device") String device, @Field("issue[project_id]") int projectId, @Field("issue[tracker_id]") int trackerId, @Field("issue[status_id]") int statusId, @Field("issue[subject]") String subject, @Field("issue[assigned_to_id]") int assignedToId, @Field("issue[done_ratio]") int doneRatio, @Field("issue[priority_id]") int priorityId, @Field("issue[description]") String description, @Field("issue[due_date]") String dueDate, @Field("issue[estimated_hours]") String estimatedHours, @Field("issue[start_date]") String startDate, @Field("issue[spent_hours]") String spentHours, @Field("issue[custom_field_values][10]") int customFieldValue10, @Field("issue[parent_issue_id]") String parentIssueId, @Field("issue[stage_id]") int stageId, @Field("issue[watcher_user_ids][]") ArrayList<Integer> watcherUserIds, @FieldMap HashMap<String, String> extraFields);

    @DELETE("attachments/{id}.json")
    Call<ResponseBody> deleteAttachment(@Header("Authorization") String authorization, @Path("id") int attachmentId);

    /**
     * editProject and newProject send an identical field set; only the method and path differ.
     * Flags such as is_public travel as strings, custom field slots are fixed by index, and
     * agencyId is always sent.
     */
    @FormUrlEncoded
    @PUT("projects/{id}.json")
    Call<ResponseBody> editProject(@Header("Authorization") String authorization, @Path("id") int projectId, @Field("project[name]") String name, @Field("project[identifier]") String identifier, @Field("project[description]") String description, @Field("project[homepage]") String homepage, @Field("project[is_public]") String isPublic, @Field("project[inherit_members]") String inheritMembers, @Field("project[parent_id]") String parentId, @Field("project[custom_field_values][4]") String customField4, @Field("project[custom_field_values][5]") String customField5, @Field("project[custom_field_values][1]") String customField1, @Field("project[custom_field_values][2]") String customField2, @Field("project[custom_field_values][3]") String customField3, @Field("project[custom_field_values][7]") String customField7, @Field("project[custom_field_values][9]") String customField9, @Field("project[tag_list]") String tagList, @Field("project[agency_id]") int agencyId);

    @FormUrlEncoded
    @POST("projects.json")
    Call<ResponseBody> newProject(@Header("Authorization") String authorization, @Field("project[name]") String name, @Field("project[identifier]") String identifier, @Field("project[description]") String description, @Field("project[homepage]") String homepage, @Field("project[is_public]") String isPublic, @Field("project[inherit_members]") String inheritMembers, @Field("project[parent_id]") String parentId, @Field("project[custom_field_values][4]") String customField4, @Field("project[custom_field_values][5]") String customField5, @Field("project[custom_field_values][1]") String customField1, @Field("project[custom_field_values][2]") String customField2, @Field("project[custom_field_values][3]") String customField3, @Field("project[custom_field_values][7]") String customField7, @Field("project[custom_field_values][9]") String customField9, @Field("project[tag_list]") String tagList, @Field("project[agency_id]") int agencyId);

    /**
     * The static Content-Type header replaces whatever media type the RequestBody carries, so the
     * bytes are always labelled application/octet-stream.
     */
    @POST("uploads.json")
    @Headers({"Content-Type: application/octet-stream"})
    Call<ResponseBody> uploadAttachment(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * The JsonObject body is written out as JSON by the converter factory registered on the
     * Retrofit instance.
     */
    @POST("projects/{id}/memberships.json")
    Call<ResponseBody> addMember(@Header("Authorization") String authorization, @Path("id") int projectId, @Body JsonObject body);

    @DELETE("memberships/{id}.json")
    Call<ResponseBody> deleteMember(@Header("Authorization") String authorization, @Path("id") int membershipId);

    @DELETE("issues/{id}.json")
    Call<ResponseBody> deleteIssue(@Header("Authorization") String authorization, @Path("id") int issueId);

    @DELETE("time_entries/{id}.json")
    Call<ResponseBody> deleteSpentTime(@Header("Authorization") String authorization, @Path("id") int timeEntryId);

    /**
     * firstname and lastname become named form-data parts, while filePart carries its own name and
     * headers; a null part is left out, so names can change without sending a file.
     */
    @Multipart
    @PUT("users/{id}.json")
    Call<ResponseBody> updateUserProfile(@Header("Authorization") String authorization, @Path("id") int userId, @Part("user[firstname]") RequestBody firstname, @Part("user[lastname]") RequestBody lastname, @Part MultipartBody.Part filePart);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
