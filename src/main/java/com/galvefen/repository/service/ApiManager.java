package com.galvefen.repository.service;

import com.galvefen.repository.model.LoginResponse;
import com.galvefen.repository.model.ProjectActive.RootProjectActiveModel;
import com.galvefen.repository.model.User.RootUserModel;

import f.a.c.m_2;

import i.w.d_2;
import i.z.c.l_2;

import m.t;

/**
 * Thin pass-through over one ApiInterface. Every method forwards its arguments unchanged and in
 * the same order, and returns whatever the service returns.
 */
public final class ApiManager {
    private final ApiInterface service;

    /**
     * The service is fixed at construction and never replaced.
     */
    public ApiManager(ApiInterface apiInterface) {
        l_2.e(apiInterface, "service");
        this.service = apiInterface;
    }

    /**
     * The only wrapper whose name differs from the interface method it calls, addNewComment.
     */
    public final Object addComment(String authorization, int issueId, m_2 body, d_2<? super t<i.t>> continuation) {
        return this.service.addNewComment(authorization, issueId, body, continuation);
    }

    public final Object deleteSpentTime(String authorization, int timeEntryId, d_2<? super t<i.t>> continuation) {
        return this.service.deleteSpentTime(authorization, timeEntryId, continuation);
    }

    public final Object getActiveProjects(String authorization, int status, int offset, int limit, boolean isClient, int userId, d_2<? super t<RootProjectActiveModel>> continuation) {
        return this.service.getActiveProjects(authorization, status, offset, limit, isClient, userId, continuation);
    }

    public final Object getAllAgencyUsers(String authorization, int offset, int limit, d_2<? super t<RootUserModel>> continuation) {
        return this.service.getAllAgencyUsers(authorization, offset, limit, continuation);
    }

    public final Object getAllUsers(String authorization, int offset, int limit, d_2<? super t<RootUserModel>> continuation) {
        return this.service.getAllUsers(authorization, offset, limit, continuation);
    }

    /**
     * Exposes the wrapped instance itself, so callers can reach ApiInterface methods without these
     * wrappers.
     */
    public final ApiInterface getService() {
        return this.service;
    }

    public final Object loginUser(String authorization, d_2<? super t<LoginResponse>> continuation) {
        return this.service.loginUser(authorization, continuation);
    }

    public final Object updateAndDeleteComment(String authorization, int journalId, String notes, d_2<? super t<i.t>> continuation) {
        return this.service.updateAndDeleteComment(authorization, journalId, notes, continuation);
    }

    /**
     * Argument order must match ApiInterface.updateSpentTime exactly. Two adjacent Strings,
     * spentOn and hours, would compile if swapped.
     */
    public final Object updateSpentTime(String authorization, int timeEntryId, String spentOn, String hours, int activityId, String comments, d_2<? super t<i.t>> continuation) {
        return this.service.updateSpentTime(authorization, timeEntryId, spentOn, hours, activityId, comments, continuation);
    }
}
