/*
 * Serializable Gson model of a time entry's user: a name and a role, each null when its key is
 * absent.
 */
package com.galvefen.repository.model.SpentTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TS_UserModel implements Serializable {

	@SerializedName("name")
	@Expose
	private String name;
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
