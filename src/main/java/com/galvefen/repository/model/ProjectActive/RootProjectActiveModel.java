/*
 * Wraps the JSON object holding the projects array, which Gson parses into ProjectActiveModel
 * items, along with limit, offset and total_count.
 */
package com.galvefen.repository.model.ProjectActive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RootProjectActiveModel {

	/**
	 * These counters are primitive int, so an absent key reads back as 0 rather than null.
	 */
	@SerializedName("limit")
	@Expose
	private int limit;
	@SerializedName("projects")
	@Expose
	private List<ProjectActiveModel> projects = null;
	@SerializedName("offset")
	@Expose
	private int offset;
	@SerializedName("total_count")
	@Expose
	private int totalCount;

	public int getLimit() {
		return limit;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Gson fills fields directly, so this getter's name differing from setProjects has no effect
	 * on parsing; it returns null when the key is missing.
	 */
	public List<ProjectActiveModel> getProjectsActivity() {
		return projects;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setProjects(List<ProjectActiveModel> projects) {
		this.projects = projects;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
