package com.galvefen.repository.model.MemberShip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of projects/{id}/memberships.json. Equality is identity.
 */
public class MemberShipModel {

	/**
	 * Membership id (not the user id).
	 */
	@SerializedName("id")
	@Expose
	private Integer id;
	/**
	 * Null for a group membership.
	 */
	@SerializedName("user")
	@Expose
	private UserModel user;
	/**
	 * Set instead of user for a group membership.
	 */
	@SerializedName("group")
	@Expose
	private UserModel group;
	@SerializedName("roles")
	@Expose
	private List<RoleModel> roles;
	/**
	 * Local follower choice, not part of the JSON.
	 */
	private boolean followerSelected;

	public Integer getId() {
		return id;
	}

	public UserModel getUser() {
		return user;
	}

	public UserModel getGroup() {
		return group;
	}

	public List<RoleModel> getRoles() {
		return roles;
	}

	public boolean isFollowerSelected() {
		return followerSelected;
	}

	public void setFollowerSelected(boolean followerSelected) {
		this.followerSelected = followerSelected;
	}
}
