/*
 * Holds one time entry read by Gson from the time_entries array: its activity, issue, project and
 * user as nested objects, plus comments, dates and logged hours. It implements Serializable, so it
 * can pass through Java serialization. That process also writes every non-null nested object, so
 * their types must be Serializable too or writing fails.
 */
package com.galvefen.repository.model.SpentTime;

import com.galvefen.repository.model.MyWork.Project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TS_TimeEntryModel implements Serializable {

	@SerializedName("activity")
	@Expose
	private TS_ActivityModel activity;
	@SerializedName("comments")
	@Expose
	private String comments;
	@SerializedName("created_on")
	@Expose
	private String createdOn;
	/**
	 * A primitive double, so an entry without hours reads as 0.0, and fractional values such as
	 * 1.5 are kept as given.
	 */
	@SerializedName("hours")
	@Expose
	private double hours;
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("issue")
	@Expose
	private TS_IssueModel issue;
	@SerializedName("project")
	@Expose
	private Project project;
	/**
	 * Dates stay as raw JSON strings; spent_on, created_on and updated_on are not parsed or
	 * compared here.
	 */
	@SerializedName("spent_on")
	@Expose
	private String spentOn;
	@SerializedName("updated_on")
	@Expose
	private String updatedOn;
	@SerializedName("user")
	@Expose
	private TS_UserModel user;

	public TS_ActivityModel getActivity() {
		return activity;
	}

	public String getComments() {
		return comments;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public double getHours() {
		return hours;
	}

	public Integer getId() {
		return id;
	}

	public TS_IssueModel getIssue() {
		return issue;
	}

	public Project getProject() {
		return project;
	}

	public String getSpentOn() {
		return spentOn;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public TS_UserModel getUser() {
		return user;
	}

	public void setActivity(TS_ActivityModel activity) {
		this.activity = activity;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setHours(double hours) {
		this.hours = hours;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIssue(TS_IssueModel issue) {
		this.issue = issue;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setSpentOn(String spentOn) {
		this.spentOn = spentOn;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

	public void setUser(TS_UserModel user) {
		this.user = user;
	}

}
