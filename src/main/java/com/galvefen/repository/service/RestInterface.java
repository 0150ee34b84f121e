package com.galvefen.repository.service;

import com.galvefen.repository.model.MyWork.MainMyWorkModel;

import f.a.c.m_2;

import j.b0;
import j.f0;
import j.h0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.a0.a;
import m.a0.b;
import m.a0.c;
import m.a0.e_2;
import m.a0.f_2;
import m.a0.i_2;
import m.a0.k_2;
import m.a0.l_2;
import m.a0.o;
import m.a0.p;
import m.a0.q;
import m.a0.s;
import m.a0.t;
import m.a0.u;
import m.a0.w;
import m.a0.y;
import m.d_2;

/**
 * Most methods return the raw body, so parsing is left to callers. The exceptions are
 * getProjectTasks and getProjectTasksForClient, which return MainMyWorkModel. Every call except
 * forgotPassword and downloadFileWithDynamicUrlSync takes the authorization string first.
 */
public interface RestInterface {

    @f_2("option_for_search_api.json")
    d_2<h0> getAllScope(@i_2("Authorization") String authorization);

    /**
     * Same path as getAllScope. The only difference is projectId, sent under the name id.
     */
    @f_2("option_for_search_api.json")
    d_2<h0> getAllScopeForProject(@i_2("Authorization") String authorization, @t("id") int projectId);

    @f_2("users.json")
    d_2<h0> getAllUser(@i_2("Authorization") String authorization, @t("offset") int offset, @t("limit") int limit);

    @f_2("super_and_specific_agency_user.json")
    d_2<h0> getAllAgencyUser(@i_2("Authorization") String authorization, @t("offset") int offset, @t("limit") int limit);

    @f_2("issue_statuses.json")
    d_2<h0> statusList(@i_2("Authorization") String authorization);

    @f_2("issues/calander_api.json")
    d_2<h0> getCalendarIssueList(@i_2("Authorization") String authorization, @t("date") String date);

    /**
     * Shares its path with getAllActivityListAdmin, which sends no user_id. Likewise
     * recentActivityListForNormal and recentActivityListAdmin differ only by user_id.
     */
    @f_2("activity.json")
    d_2<h0> getAllActivityList(@i_2("Authorization") String authorization, @t("user_id") int userId);

    @f_2("time_entries.json")
    d_2<h0> getProjectTimeSpent(@i_2("Authorization") String authorization, @t("project_id") int projectId, @t("offset") int offset, @t("limit") int limit);

    /**
     * Same path as getProjectTimeSpent, with user_id added between project_id and offset. Callers
     * must keep that position.
     */
    @f_2("time_entries.json")
    d_2<h0> getUserTimeSpent(@i_2("Authorization") String authorization, @t("project_id") int projectId, @t("user_id") int userId, @t("offset") int offset, @t("limit") int limit);

    @f_2("activity.json")
    d_2<h0> getAllActivityListAdmin(@i_2("Authorization") String authorization);

    @f_2("recent_activity.json")
    d_2<h0> recentActivityListForNormal(@i_2("Authorization") String authorization, @t("user_id") int userId);

    @f_2("projects/list_projects.json")
    d_2<h0> getAllActiveProjectList(@i_2("Authorization") String authorization);

    @f_2("projects/list_projects_with_status.json")
    d_2<h0> projectActiveCall(@i_2("Authorization") String authorization, @t("status") int status, @t("offset") int offset, @t("limit") int limit, @t("is_client") boolean isClient, @t("user_id") int userId);

    @f_2("recent_activity.json")
    d_2<h0> recentActivityListAdmin(@i_2("Authorization") String authorization);

    @f_2("agencies.json")
    d_2<h0> agenciesList(@i_2("Authorization") String authorization);

    /**
     * assignedToId is a String here, while other ids in this interface are int.
     */
    @f_2("issues.json")
    d_2<h0> myWorkCall(@i_2("Authorization") String authorization, @t("assigned_to_id") String assignedToId, @t("offset") int offset, @t("limit") int limit);

    @f_2("projects/{id}.json")
    d_2<h0> getProjectDetail(@i_2("Authorization") String authorization, @s("id") int projectId);

    @f_2("projects/{id}/memberships.json")
    d_2<h0> getAllMemberCall(@i_2("Authorization") String authorization, @s("id") int projectId, @t("offset") int offset, @t("limit") int limit);

    @f_2("projects/{id}/files.json")
    d_2<h0> getAttachmentForProject(@i_2("Authorization") String authorization, @s("id") int projectId);

    @f_2("projects/{id}/news.json")
    d_2<h0> getAllNews(@i_2("Authorization") String authorization, @s("id") int projectId, @t("offset") int offset, @t("limit") int limit);

    /**
     * The watcher key uses the issue[...] prefix while the other fields use news[...]. Each key is
     * what gets sent, so keep them as written. extraFields carries additional pairs beyond the
     * named ones.
     */
    @e_2
    @o("projects/{id}/news.json")
    d_2<h0> createNewDiscussion(@i_2("Authorization") String authorization, @s("id") int projectId, @c("issue[watcher_user_ids]") String watcherUserIds, @c("news[is_private]") boolean isPrivate, @c("news[title]") String title, @c("news[description]") String description, @c("user_id") int userId, @m.a0.d_2 HashMap<String, String> extraFields);


    @e_2
    @p("news/{id}.json")
    d_2<h0> updateDiscussion(@i_2("Authorization") String authorization, @s("id") int newsId, @c("issue[watcher_user_ids]") String watcherUserIds, @c("news[is_private]") boolean isPrivate, @c("news[title]") String title, @c("news[description]") String description, @c("user_id") int userId, @m.a0.d_2 HashMap<String, String> extraFields);

    @b("news/{id}.json")
    d_2<h0> deleteDiscussion(@i_2("Authorization") String authorization, @s("id") int newsId);

    @f_2("news/{id}.json")
    d_2<h0> discussionDetails(@i_2("Authorization") String authorization, @s("id") int newsId);

    @e_2
    @o("news/{id}/comments.json")
    d_2<h0> commentDiscussion(@i_2("Authorization") String authorization, @s("id") int newsId, @c("comment[comments]") String comment);

    /**
     * Seventeen positional arguments. Most operator values are single Strings, but statusOperators
     * is a List. Adjacent List and String pairs must line up with their own field, for example
     * stageIds then stageOperator.
     */
    @f_2("projects/{id}/issues.json")
    d_2<h0> getProjectFilterTasks(@i_2("Authorization") String authorization, @s("id") int projectId, @t("f[]") List<String> filters, @t("v[stage_id][]") List<String> stageIds, @t("op[stage_id]") String stageOperator, @t("v[assigned_to_id][]") List<String> assigneeIds, @t("op[assigned_to_id]") String assigneeOperator, @t("v[priority_id][]") List<String> priorityIds, @t("op[priority_id]") String priorityOperator, @t("v[status_id][]") List<String> statusIds, @t("op[status_id]") List<String> statusOperators, @t("v[tracker_id][]") List<String> trackerIds, @t("op[tracker_id]") String trackerOperator, @t("sort") String sort, @t("set_filter") String setFilter, @t("offset") int offset, @t("limit") int limit);

    @e_2
    @o("issues.json")
    d_2<h0> newTaskClient(@i_2("Authorization") String authorization, @c("device") String device, @c("issue[project_id]") int projectId, @c("issue[tracker_id]") int trackerId, @c("issue[status_id]") int statusId, @c("issue[subject]") String subject, @c("issue[priority_id]") int priorityId, @c("issue[description]") String description, @c("issue[due_date]") String dueDate, @c("issue[start_date]") String startDate, @m.a0.d_2 HashMap<String, String> extraFields);

    /**
     * Sends neither device, notes nor assignee, unlike updateTask. A client edit cannot change
     * those fields.
     */
    @e_2
    @p("issues/{id}.json")
    d_2<h0> updateTaskClient(@i_2("Authorization") String authorization, @s("id") int issueId, @c("issue[project_id]") int projectId, @c("issue[tracker_id]") int trackerId, @c("issue[status_id]") int statusId, @c("issue[subject]") String subject, @c("issue[priority_id]") int priorityId, @c("issue[description]") String description, @c("issue[due_date]") String dueDate, @c("issue[start_date]") String startDate);

    /**
     * Same as getProjectTasks with is_private added as an int.
     */
    @f_2("issues.json")
    d_2<MainMyWorkModel> getProjectTasksForClient(@i_2("Authorization") String authorization, @t("project_id") int projectId, @t("offset") int offset, @t("limit") int limit, @t("is_private") int isPrivate);

    @f_2("issues.json")
    d_2<MainMyWorkModel> getProjectTasks(@i_2("Authorization") String authorization, @t("project_id") int projectId, @t("offset") int offset, @t("limit") int limit);

    @f_2("search.json")
    d_2<h0> getSearchResult(@i_2("Authorization") String authorization, @u Map<String, String> searchParams, @t("offset") int offset, @t("limit") int limit);

    @f_2("projects/{id}/search.json")
    d_2<h0> getSearchResultProject(@i_2("Authorization") String authorization, @s("id") int projectId, @u Map<String, String> searchParams, @t("offset") int offset, @t("limit") int limit);

    /**
     * The only call with no authorization argument besides the dynamic download.
     */
    @e_2
    @o("account/lost_password.json")
    d_2<h0> forgotPassword(@c("mail") String mail);

    /**
     * Both new_password and its confirmation are sent as given. Nothing here checks that they
     * match.
     */
    @e_2
    @o("my/password.json")
    d_2<h0> changePassword(@i_2("Authorization") String authorization, @c("password") String password, @c("new_password") String newPassword, @c("new_password_confirmation") String newPasswordConfirmation);

    /**
     * The include list is part of the fixed path, so every detail call asks for all six
     * expansions. The id is substituted into the path ahead of the query.
     */
    @f_2("issues/{id}.json?include=children,journals,relations,changesets,watchers,attachments")
    d_2<h0> getTaskDetail(@i_2("Authorization") String authorization, @s("id") int issueId);

    /**
     * Unlike the other paths, this one has no .json suffix.
     */
    @f_2("issue_search")
    d_2<h0> filterParentTask(@i_2("Authorization") String authorization, @t("project_id") int projectId);

    /**
     * The int fields cannot be null, so a value such as 0 is sent whenever the caller has none.
     * String fields like parentIssueId and estimatedHours can carry null. customFieldValue10
     * always targets custom field 10.
     */
    @e_2
    @p("issues/{id}.json")
    d_2<h0> updateTask(@i_2("Authorization") String authorization, @s("id") int issueId, @c("device") String device, @c("issue[project_id]") int projectId, @c("issue[tracker_id]") int trackerId, @c("issue[status_id]") int statusId, @c("issue[subject]") String subject, @c("issue[notes]") String notes, @c("issue[private_notes]") String privateNotes, @c("issue[assigned_to_id]") int assignedToId, @c("issue[done_ratio]") int doneRatio, @c("issue[priority_id]") int priorityId, @c("issue[description]") String description, @c("issue[due_date]") String dueDate, @c("issue[estimated_hours]") String estimatedHours, @c("issue[start_date]") String startDate, @c("issue[spent_hours]") String spentHours, @c("issue[custom_field_values][10]") int customFieldValue10, @c("issue[parent_issue_id]") String parentIssueId, @c("issue[stage_id]") int stageId, @c("issue[watcher_user_ids][]") ArrayList<Integer> watcherUserIds, @m.a0.d_2 HashMap<String, String> extraFields);

    /**
     * Same field set and order as updateTask minus issueId, notes and privateNotes. Keep the two
     * in step.
     */
    @e_2
    @o("issues.json")
    d_2<h0> createNewTask(@i_2("Authorization") String authorization, @c("device") String device, @c("issue[project_id]") int projectId, @c("issue[tracker_id]") int trackerId, @c("issue[status_id]") int statusId, @c("issue[subject]") String subject, @c("issue[assigned_to_id]") int assignedToId, @c("issue[done_ratio]") int doneRatio, @c("issue[priority_id]") int priorityId, @c("issue[description]") String description, @c("issue[due_date]") String dueDate, @c("issue[estimated_hours]") String estimatedHours, @c("issue[start_date]") String startDate, @c("issue[spent_hours]") String spentHours, @c("issue[custom_field_values][10]") int customFieldValue10, @c("issue[parent_issue_id]") String parentIssueId, @c("issue[stage_id]") int stageId, @c("issue[watcher_user_ids][]") ArrayList<Integer> watcherUserIds, @m.a0.d_2 HashMap<String, String> extraFields);

    @b("attachments/{id}.json")
    d_2<h0> deleteAttachment(@i_2("Authorization") String authorization, @s("id") int attachmentId);

    /**
     * Custom field indices run 4, 5, 1, 2, 3, 7, 9 in parameter order, not numerically. The third
     * custom String goes to field 1, not field 3. newProject uses the same order.
     */
    @e_2
    @p("projects/{id}.json")
    d_2<h0> editProject(@i_2("Authorization") String authorization, @s("id") int projectId, @c("project[name]") String name, @c("project[identifier]") String identifier, @c("project[description]") String description, @c("project[homepage]") String homepage, @c("project[is_public]") String isPublic, @c("project[inherit_members]") String inheritMembers, @c("project[parent_id]") String parentId, @c("project[custom_field_values][4]") String customField4, @c("project[custom_field_values][5]") String customField5, @c("project[custom_field_values][1]") String customField1, @c("project[custom_field_values][2]") String customField2, @c("project[custom_field_values][3]") String customField3, @c("project[custom_field_values][7]") String customField7, @c("project[custom_field_values][9]") String customField9, @c("project[tag_list]") String tagList, @c("project[agency_id]") int agencyId);

    @e_2
    @o("projects.json")
    d_2<h0> newProject(@i_2("Authorization") String authorization, @c("project[name]") String name, @c("project[identifier]") String identifier, @c("project[description]") String description, @c("project[homepage]") String homepage, @c("project[is_public]") String isPublic, @c("project[inherit_members]") String inheritMembers, @c("project[parent_id]") String parentId, @c("project[custom_field_values][4]") String customField4, @c("project[custom_field_values][5]") String customField5, @c("project[custom_field_values][1]") String customField1, @c("project[custom_field_values][2]") String customField2, @c("project[custom_field_values][3]") String customField3, @c("project[custom_field_values][7]") String customField7, @c("project[custom_field_values][9]") String customField9, @c("project[tag_list]") String tagList, @c("project[agency_id]") int agencyId);

    /**
     * The body is sent as raw bytes under the declared Content-Type string, with no form fields.
     */
    @o("uploads.json")
    @k_2({"Content-Type: application/octet-stream"})
    d_2<h0> uploadAttachment(@i_2("Authorization") String authorization, @a f0 body);

    @o("projects/{id}/memberships.json")
    d_2<h0> addMember(@i_2("Authorization") String authorization, @s("id") int projectId, @a m_2 body);

    @b("memberships/{id}.json")
    d_2<h0> deleteMember(@i_2("Authorization") String authorization, @s("id") int membershipId);

    @b("issues/{id}.json")
    d_2<h0> deleteIssue(@i_2("Authorization") String authorization, @s("id") int issueId);

    @b("time_entries/{id}.json")
    d_2<h0> deleteSpentTime(@i_2("Authorization") String authorization, @s("id") int timeEntryId);

    /**
     * First name, last name and the file are passed as separate parts, not as form fields.
     */
    @l_2
    @p("users/{id}.json")
    d_2<h0> updateUserProfile(@i_2("Authorization") String authorization, @s("id") int userId, @q("user[firstname]") f0 firstname, @q("user[lastname]") f0 lastname, @q b0.c filePart);

    /**
     * Takes a complete URL in place of a path relative to the base, and no authorization argument.
     */
    @w
    @f_2
    d_2<h0> downloadFileWithDynamicUrlSync(@y String fileUrl);
}
