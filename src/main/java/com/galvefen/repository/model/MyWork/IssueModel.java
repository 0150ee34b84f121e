/*
 * Gson model of one issue row: id, subject, done ratio, project, tracker, status and priority.
 * Status is a wrapper whose current_status holds a NamedValue, while priority maps straight to a
 * NamedValue. Reading the status name therefore takes getStatus().getCurrentStatus().getName(),
 * and any step may be null.
 */
package com.galvefen.repository.model.MyWork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One issue of an issue list.
 */
public class IssueModel {

	/**
	 * id and doneRatio are primitives, so a missing key reads as 0, not null.
	 */
	@SerializedName("id")
	@Expose
	private int id;
	@SerializedName("subject")
	@Expose
	private String subject;
	@SerializedName("done_ratio")
	@Expose
	private int doneRatio;
	@SerializedName("project")
	@Expose
	private Project project;
	@SerializedName("tracker")
	@Expose
	private Tracker tracker;
	@SerializedName("status")
	@Expose
	private Status status;
	@SerializedName("priority")
	@Expose
	private NamedValue priority;

	public int getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public int getDoneRatio() {
		return doneRatio;
	}

	public Project getProject() {
		return project;
	}

	public Tracker getTracker() {
		return tracker;
	}

	public Status getStatus() {
		return status;
	}

	public NamedValue getPriority() {
		return priority;
	}

	/**
	 * The "status" object; the current status is nested under current_status.
	 */
	public static class Status {

		@SerializedName("current_status")
		@Expose
		private NamedValue currentStatus;

		public NamedValue getCurrentStatus() {
			return currentStatus;
		}
	}

	/**
	 * An {id, name} value: the current status or the priority.
	 */
	public static class NamedValue {

		@SerializedName("name")
		@Expose
		private String name;

		public String getName() {
			return name;
		}
	}

}
