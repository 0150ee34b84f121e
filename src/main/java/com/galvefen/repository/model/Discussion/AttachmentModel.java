/*
 * Gson model of a discussion attachment: its id, file name, one url, and an author of the shared
 * Author type. There are only getters, so values come solely from deserialization, and a missing
 * key leaves null.
 */
package com.galvefen.repository.model.Discussion;

import com.galvefen.repository.model.MyWork.Author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Attachment of a discussion (news). Unlike SubTaskModel.AttachmentModel it carries one "url".
 */
public class AttachmentModel {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("filename")
	@Expose
	private String filename;
	@SerializedName("url")
	@Expose
	private String url;
	@SerializedName("author")
	@Expose
	private Author author;

	public Integer getId() {
		return id;
	}

	public String getFilename() {
		return filename;
	}

	public String getUrl() {
		return url;
	}

	public Author getAuthor() {
		return author;
	}
}
