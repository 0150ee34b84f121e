/*
 * Holds one news entry that Gson reads from JSON, filling each private field by reflection from
 * the key in its @SerializedName. Renaming a Java field leaves parsing intact, but changing an
 * annotation string breaks the match. The getters and setters only read and write those fields,
 * with no checks or copying.
 */
package com.galvefen.repository.model.News;

import com.galvefen.repository.model.MyWork.Author;
import com.galvefen.repository.model.MyWork.Project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsModel {

	/**
	 * Every field is an object type, so a key missing from the JSON leaves its field null. author
	 * and project are nested objects parsed by the same rules.
	 */
	@SerializedName("author")
	@Expose
	private Author author;
	@SerializedName("created_on")
	@Expose
	private String createdOn;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("project")
	@Expose
	private Project project;
	@SerializedName("summary")
	@Expose
	private String summary;
	@SerializedName("title")
	@Expose
	private String title;

	public Author getAuthor() {
		return author;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public String getDescription() {
		return description;
	}

	public Integer getId() {
		return id;
	}

	public Project getProject() {
		return project;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
