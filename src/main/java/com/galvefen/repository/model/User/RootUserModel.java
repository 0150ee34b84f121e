/*
 * Gson root of a user list reply: the users array, mapped to UserListModel, and total_count.
 * total_count is boxed, so it is null when the key is missing.
 */
package com.galvefen.repository.model.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of users.json and super_and_specific_agency_user.json.
 */
public class RootUserModel {

	@SerializedName("users")
	@Expose
	private List<UserListModel> users;
	@SerializedName("total_count")
	@Expose
	private Integer totalCount;

	public List<UserListModel> getUsers() {
		return users;
	}

	public Integer getTotalCount() {
		return totalCount;
	}
}
