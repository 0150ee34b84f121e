package com.galvefen.repository.service;

import com.galvefen.repository.model.LoginResponse;
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel;
import com.galvefen.repository.model.User.RootUserModel;

import f.a.c.m_2;

import i.w.d_2;

import m.a0.a;
import m.a0.b;
import m.a0.c;
import m.a0.e_2;
import m.a0.f_2;
import m.a0.i_2;
import m.a0.p;
import m.a0.s;
import m.t;

/**
 * Each method returns Object and takes a trailing continuation, so plain Java callers must supply
 * one. Several paths here are also declared in RestInterface, so keep the two in step when a path
 * changes.
 */
public interface ApiInterface {

    @f_2("users/current.json")
    Object loginUser(@i_2("Authorization") String authorization, d_2<? super t<LoginResponse>> continuation);

    @f_2("users.json")
    Object getAllUsers(@i_2("Authorization") String authorization, @m.a0.t("offset") int offset, @m.a0.t("limit") int limit, d_2<? super t<RootUserModel>> continuation);

    @f_2("super_and_specific_agency_user.json")
    Object getAllAgencyUsers(@i_2("Authorization") String authorization, @m.a0.t("offset") int offset, @m.a0.t("limit") int limit, d_2<? super t<RootUserModel>> continuation);

    /**
     * Only notes is sent, and the same call serves both editing and the other use its name gives.
     */
    @e_2
    @p("journals/{id}.json")
    Object updateAndDeleteComment(@i_2("Authorization") String authorization, @s("id") int journalId, @c("journal[notes]") String notes, d_2<? super t<i.t>> continuation);

    /**
     * Sends a body object rather than named fields, unlike updateAndDeleteComment.
     */
    @p("issues/{id}.json")
    Object addNewComment(@i_2("Authorization") String authorization, @s("id") int issueId, @a m_2 body, d_2<? super t<i.t>> continuation);

    /**
     * Same path and names as RestInterface.projectActiveCall. Change both together.
     */
    @f_2("projects/list_projects_with_status.json")
    Object getActiveProjects(@i_2("Authorization") String authorization, @m.a0.t("status") int status, @m.a0.t("offset") int offset, @m.a0.t("limit") int limit, @m.a0.t("is_client") boolean isClient, @m.a0.t("user_id") int userId, d_2<? super t<RootProjectActiveModel>> continuation);

    @b("time_entries/{id}.json")
    Object deleteSpentTime(@i_2("Authorization") String authorization, @s("id") int timeEntryId, d_2<? super t<i.t>> continuation);

    /**
     * activityId is a primitive int, so a value is always sent. The hours argument goes as a
     * string with no parsing here.
     */
    @e_2
    @p("time_entries/{id}.json")
    Object updateSpentTime(@i_2("Authorization") String authorization, @s("id") int timeEntryId, @c("time_entry[spent_on]") String spentOn, @c("time_entry[hours]") String hours, @c("time_entry[activity_id]") int activityId, @c("time_entry[comments]") String comments, d_2<? super t<i.t>> continuation);
}
