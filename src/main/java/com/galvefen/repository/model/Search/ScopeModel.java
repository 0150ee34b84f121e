package com.galvefen.repository.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of option_for_search_api.json: the search scopes the server offers.
 */
public class ScopeModel {

	@SerializedName("scope")
	@Expose
	private List<String> scope;

	public List<String> getScope() {
		return scope;
	}
}
