package com.galvefen.repository.model.Discussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Watcher of a discussion: the user id.
 */
public class WatcherModel {

	@SerializedName("id")
	@Expose
	private Integer id;

	public Integer getId() {
		return id;
	}
}
