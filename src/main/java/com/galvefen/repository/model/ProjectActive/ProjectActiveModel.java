/*
 * Holds one entry of the projects array that RootProjectActiveModel wraps, read by Gson through
 * each field's @SerializedName key. Missing keys leave fields null, and the accessors only read
 * and write the fields.
 */
package com.galvefen.repository.model.ProjectActive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectActiveModel {

	@SerializedName("created_on")
	@Expose
	private String createdOn;
	/**
	 * The elements are untyped, so Gson turns JSON objects into maps and numbers into Double.
	 */
	@SerializedName("custom_fields")
	@Expose
	private List<Object> customFields = null;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("identifier")
	@Expose
	private String identifier;
	@SerializedName("is_public")
	@Expose
	private Boolean isPublic;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Stored as an Integer, so a JSON value with a fractional part such as 12.5 fails to parse
	 * instead of being rounded.
	 */
	@SerializedName("progress")
	@Expose
	private Integer progress;
	@SerializedName("status")
	@Expose
	private Integer status;
	/**
	 * The Java name does not match the key: updatedOn is filled from last_active_date, and
	 * getUpdatedOn and setUpdatedOn read and write that value. A JSON updated_on key is ignored
	 * here.
	 */
	@SerializedName("last_active_date")
	@Expose
	private String updatedOn;

	public String getCreatedOn() {
		return createdOn;
	}

	public List<Object> getCustomFields() {
		return customFields;
	}

	public String getDescription() {
		return description;
	}

	public Integer getId() {
		return id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	public String getName() {
		return name;
	}

	public Integer getProgress() {
		return progress;
	}

	public Integer getStatus() {
		return status;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setCustomFields(List<Object> customFields) {
		this.customFields = customFields;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

}
