/*
 * Describes one project read from a JSON object by Gson: its own text, dates and flags, nested
 * lists of custom fields, trackers, tags and modules, and an optional parent. Gson matches each
 * @SerializedName key to its field and leaves the field null when the key is absent. Every field
 * is an object type, so none falls back to a primitive default. Accessors pass references straight
 * through, with no copying or validation.
 */
package com.galvefen.repository.model.Project;

import com.galvefen.repository.model.MemberShip.UserModel;
import com.galvefen.repository.model.MyWork.CustomField;
import com.galvefen.repository.model.MyWork.Tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectDetailModel {

	/**
	 * Dates stay as the raw JSON text, and nothing here parses or checks their format.
	 */
	@SerializedName("created_on")
	@Expose
	private String createdOn;
	@SerializedName("custom_fields")
	@Expose
	private List<CustomField> customFields = null;
	@SerializedName("description")
	@Expose
	private String description;
	/**
	 * Each enabled_modules entry is parsed as a UserModel, so only the keys UserModel maps are
	 * kept from each element.
	 */
	@SerializedName("enabled_modules")
	@Expose
	private List<UserModel> enabledModules = null;
	@SerializedName("homepage")
	@Expose
	private String homepage;
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("identifier")
	@Expose
	private String identifier;
	/**
	 * Kept as a String; Gson's String reading also accepts a JSON boolean or number and stores its
	 * text, such as "true".
	 */
	@SerializedName("inherit_members")
	@Expose
	private String inheritMembers;
	@SerializedName("is_public")
	@Expose
	private Boolean isPublic;
	/**
	 * Declared as List<Object>, so Gson builds each element from the JSON shape alone: objects
	 * become maps and numbers become Double, so 3 arrives as 3.0.
	 */
	@SerializedName("issue_categories")
	@Expose
	private List<Object> issueCategories = null;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Null for a project whose JSON has no parent key.
	 */
	@SerializedName("parent")
	@Expose
	private ProjectParentModel parent;
	@SerializedName("status")
	@Expose
	private Integer status;
	@SerializedName("tags")
	@Expose
	private List<TagModel> tags = null;
	@SerializedName("trackers")
	@Expose
	private List<Tracker> trackers = null;
	@SerializedName("updated_on")
	@Expose
	private String updatedOn;

	public String getCreatedOn() {
		return createdOn;
	}

	public List<CustomField> getCustomFields() {
		return customFields;
	}

	public String getDescription() {
		return description;
	}

	public List<UserModel> getEnabledModules() {
		return enabledModules;
	}

	public String getHomepage() {
		return homepage;
	}

	public Integer getId() {
		return id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getInheritMembers() {
		return inheritMembers;
	}

	/**
	 * Returns the boxed Boolean, so unboxing it in a condition throws a NullPointerException when
	 * is_public was absent.
	 */
	public Boolean getIsPublic() {
		return isPublic;
	}

	public List<Object> getIssueCategories() {
		return issueCategories;
	}

	public String getName() {
		return name;
	}

	public ProjectParentModel getParent() {
		return parent;
	}

	public Integer getStatus() {
		return status;
	}

	public List<TagModel> getTags() {
		return tags;
	}

	public List<Tracker> getTrackers() {
		return trackers;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setCustomFields(List<CustomField> customFields) {
		this.customFields = customFields;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEnabledModules(List<UserModel> enabledModules) {
		this.enabledModules = enabledModules;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setInheritMembers(String inheritMembers) {
		this.inheritMembers = inheritMembers;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}

	public void setIssueCategories(List<Object> issueCategories) {
		this.issueCategories = issueCategories;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(ProjectParentModel parent) {
		this.parent = parent;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTags(List<TagModel> tags) {
		this.tags = tags;
	}

	public void setTrackers(List<Tracker> trackers) {
		this.trackers = trackers;
	}

	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}

}
