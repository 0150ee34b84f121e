/*
 * Wraps a JSON object whose time_entries array Gson parses into TS_TimeEntryModel items, together
 * with limit, offset and total_count.
 */
package com.galvefen.repository.model.SpentTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TS_RootTimeSpentModel {

	/**
	 * Boxed, so an absent count reads back as null.
	 */
	@SerializedName("limit")
	@Expose
	private Integer limit;
	@SerializedName("offset")
	@Expose
	private Integer offset;
	/**
	 * The JSON key is time_entries; only this annotation, not the field name, decides the match.
	 * An absent key leaves the list null.
	 */
	@SerializedName("time_entries")
	@Expose
	private List<TS_TimeEntryModel> timeEntries = null;
	@SerializedName("total_count")
	@Expose
	private Integer totalCount;

	public Integer getLimit() {
		return limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public List<TS_TimeEntryModel> getTimeEntries() {
		return timeEntries;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setTimeEntries(List<TS_TimeEntryModel> timeEntries) {
		this.timeEntries = timeEntries;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

}
