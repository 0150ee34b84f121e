/*
 * Gson model of a project tag; only the name key is mapped.
 */
package com.galvefen.repository.model.Project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagModel {

	@SerializedName("name")
	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
