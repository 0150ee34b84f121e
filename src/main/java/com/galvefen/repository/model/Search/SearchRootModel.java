/*
 * Wraps a JSON object with a results array, which Gson parses into SearchResultModel items, plus
 * limit, offset and total_count as boxed Integers.
 */
package com.galvefen.repository.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRootModel {

	@SerializedName("limit")
	@Expose
	private Integer limit;
	@SerializedName("offset")
	@Expose
	private Integer offset;
	/**
	 * Remains null when the JSON lacks results; the numeric fields likewise stay null, not 0, when
	 * their keys are absent.
	 */
	@SerializedName("results")
	@Expose
	private List<SearchResultModel> results = null;
	@SerializedName("total_count")
	@Expose
	private Integer totalCount;

	public Integer getLimit() {
		return limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public List<SearchResultModel> getResults() {
		return results;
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

	public void setResults(List<SearchResultModel> results) {
		this.results = results;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

}
