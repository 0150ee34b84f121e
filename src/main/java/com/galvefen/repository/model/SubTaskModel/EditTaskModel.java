package com.galvefen.repository.model.SubTaskModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An {id, name} choice (status, tracker, priority, stage, member, project).
 */
public class EditTaskModel {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Local choice, not part of the JSON.
	 */
	private boolean select;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
