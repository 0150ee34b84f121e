package com.galvefen.repository.model.Discussion;

import com.galvefen.repository.model.MyWork.Author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One discussion comment; also the whole body of the comment POST reply.
 */
public class DiscussionCommentModel {

	@SerializedName("author")
	@Expose
	private Author author;
	/**
	 * Raw text in Constant.dateFormatCommonWithMilliSecond.
	 */
	@SerializedName("created_on")
	@Expose
	private String createdOn;
	@SerializedName("comments")
	@Expose
	private String comments;

	public Author getAuthor() {
		return author;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public String getComments() {
		return comments;
	}
}
