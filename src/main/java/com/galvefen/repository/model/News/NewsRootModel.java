/*
 * Wraps a JSON object that carries a news array plus the keys limit, offset and total_count, which
 * Gson copies into these fields unchanged.
 */
package com.galvefen.repository.model.News;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsRootModel {

	@SerializedName("limit")
	@Expose
	private Integer limit;
	/**
	 * Stays null, not empty, when the JSON has no news key, so callers iterating getNews() must
	 * check for null first.
	 */
	@SerializedName("news")
	@Expose
	private List<NewsModel> news = null;
	@SerializedName("offset")
	@Expose
	private Integer offset;
	@SerializedName("total_count")
	@Expose
	private Integer totalCount;

	public Integer getLimit() {
		return limit;
	}

	public List<NewsModel> getNews() {
		return news;
	}

	public Integer getOffset() {
		return offset;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setNews(List<NewsModel> news) {
		this.news = news;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

}
