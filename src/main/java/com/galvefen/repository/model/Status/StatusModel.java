/*
 * Wraps the "issue_statuses" JSON array as a list of EditTaskModel entries.
 */
package com.galvefen.repository.model.Status;

import com.galvefen.repository.model.SubTaskModel.EditTaskModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusModel {

    /**
     * Stays null when the key is absent, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("issue_statuses")
    private List<EditTaskModel> issueStatuses = null;

    public List<EditTaskModel> getIssueStatuses() {
        return issueStatuses;
    }

    public void setIssueStatuses(List<EditTaskModel> issueStatuses) {
        this.issueStatuses = issueStatuses;
    }
}
