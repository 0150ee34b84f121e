/*
 * Gson model of an issue's tracker; only the name key is mapped.
 */
package com.galvefen.repository.model.MyWork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tracker {

	@SerializedName("name")
	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
