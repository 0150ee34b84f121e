package com.galvefen.repository.model.SubTaskModel;

import java.io.Serializable;

/**
 * A journal with notes, built by hand from the issue detail.
 */
public class CommentModel implements Serializable {

	/**
	 * Journal id; 0 for a comment added on this device.
	 */
	private int id;
	private String name;
	private int userId;
	private String createdOn;
	private String comment;
	private String role;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getUserId() {
		return userId;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public String getComment() {
		return comment;
	}

	public String getRole() {
		return role;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
