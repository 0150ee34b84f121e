/*
 * Gson root of an issue list reply: the issues array, mapped to IssueModel, plus total_count.
 * totalCount is a primitive int, so a missing key reads as 0.
 */
package com.galvefen.repository.model.MyWork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of issues.json and projects/{id}/issues.json.
 */
public class MainMyWorkModel {

	@SerializedName("issues")
	@Expose
	private List<IssueModel> issueModels;
	@SerializedName("total_count")
	@Expose
	private int totalCount;

	public List<IssueModel> getIssueModels() {
		return issueModels;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
