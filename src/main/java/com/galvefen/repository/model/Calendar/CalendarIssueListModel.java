/*
 * Gson model of one calendar issue: id, subject, and the owning project's id and name. All four
 * are boxed types, so a missing key reads back as null.
 */
package com.galvefen.repository.model.Calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of issues/calander_api.json: {"issues":[{"id","subject","project_id","project_name"}]}.
 */
public class CalendarIssueListModel {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("subject")
	@Expose
	private String subject;
	/**
	 * The project is held as flat keys here, not as a nested object the way IssueModel holds it.
	 */
	@SerializedName("project_id")
	@Expose
	private Integer projectId;
	@SerializedName("project_name")
	@Expose
	private String projectName;

	public Integer getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}
}
