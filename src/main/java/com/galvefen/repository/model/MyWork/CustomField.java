package com.galvefen.repository.model.MyWork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Project custom field; ids 1-9 are the project form fields.
 */
public class CustomField {

	@SerializedName("id")
	@Expose
	private int id;
	@SerializedName("value")
	@Expose
	private String value;

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
