package com.galvefen.repository.model.MyWork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Author of a news item, attachment or comment.
 */
public class Author implements Serializable {

	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Role name, shown to clients instead of the name.
	 */
	@SerializedName("role")
	@Expose
	private String role;

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}
}
