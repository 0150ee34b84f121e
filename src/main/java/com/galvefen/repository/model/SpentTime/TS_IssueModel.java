/*
 * Serializable Gson model of a time entry's issue reference; only the boxed id key is mapped.
 */
package com.galvefen.repository.model.SpentTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TS_IssueModel implements Serializable {

	@SerializedName("id")
	@Expose
	private Integer id;
}
