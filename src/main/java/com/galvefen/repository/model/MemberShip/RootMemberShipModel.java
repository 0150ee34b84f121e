/*
 * Root of the memberships reply: the memberships array and total_count. Both are boxed types and
 * are left null when the key is missing.
 */
package com.galvefen.repository.model.MemberShip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RootMemberShipModel {

	@SerializedName("memberships")
	@Expose
	private List<MemberShipModel> memberShipModels;
	@SerializedName("total_count")
	@Expose
	private Integer totalCount;

	public List<MemberShipModel> getMemberShipModels() {
		return memberShipModels;
	}

	public Integer getTotalCount() {
		return totalCount;
	}
}
