package com.galvefen.repository.model.Discussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole body of news/{id}.json, read flat (no "news" wrapper).
 * Lists stay null when their key is missing, except comments, which starts empty.
 */
public class DiscussionRootModel {

	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("attachments")
	@Expose
	private List<AttachmentModel> attachments;
	@SerializedName("comments")
	@Expose
	private List<DiscussionCommentModel> comments = new ArrayList<>();
	@SerializedName("watchers")
	@Expose
	private List<WatcherModel> watchers;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public List<AttachmentModel> getAttachments() {
		return attachments;
	}

	public List<DiscussionCommentModel> getComments() {
		return comments;
	}

	public List<WatcherModel> getWatchers() {
		return watchers;
	}
}
