/*
 * Serializable Gson model of a time entry's activity; only the name key is mapped and read.
 */
package com.galvefen.repository.model.SpentTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TS_ActivityModel implements Serializable {

	@SerializedName("name")
	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
