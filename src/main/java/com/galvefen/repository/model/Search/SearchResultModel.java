/*
 * Gson model of one search hit: id, title, type, description and datetime, all read-only. The type
 * says what kind of record the id points to, so a caller must check it before using the id as an
 * issue id or a project id.
 */
package com.galvefen.repository.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResultModel {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("title")
	@Expose
	private String title;
	/**
	 * "issue", "issue-closed" or "project".
	 */
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("description")
	@Expose
	private String description;
	/**
	 * Raw text in Constant.dateFormatCommon.
	 */
	@SerializedName("datetime")
	@Expose
	private String datetime;

	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public String getDatetime() {
		return datetime;
	}
}
