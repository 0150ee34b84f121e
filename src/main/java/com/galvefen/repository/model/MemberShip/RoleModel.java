/*
 * Gson model of a membership role; only the name key is mapped.
 */
package com.galvefen.repository.model.MemberShip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoleModel {

	@SerializedName("name")
	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
