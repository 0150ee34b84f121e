package com.galvefen.repository.model.MemberShip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A {id, name} pair: a member's user or group, or a project module.
 */
public class UserModel {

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
