package com.galvefen.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error body of a rejected create or update: {"errors":["message", ...]}.
 */
public class ErrorModel {

	@SerializedName("errors")
	@Expose
	private List<String> errors;

	public List<String> getErrors() {
		return errors;
	}
}
