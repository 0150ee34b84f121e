package com.galvefen.repository.model.MyWork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The {id, name} project reference inside an issue, news item or time entry.
 */
public class Project implements Serializable {

	@SerializedName("id")
	@Expose
	private int id;
	@SerializedName("name")
	@Expose
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
