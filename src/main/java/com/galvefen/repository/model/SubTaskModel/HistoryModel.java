/*
 * Serializable record of one issue change, filled by hand through setters: who made it, when,
 * which attribute, and its old and new values. The getters read back the user name, attribute
 * name, property, old and new values and creation time.
 */
package com.galvefen.repository.model.SubTaskModel;

import java.io.Serializable;

/**
 * One journal detail (a change), built by hand from the issue detail.
 */
public class HistoryModel implements Serializable {

	private int id;
	private int userId;
	private String userName;
	/**
	 * Changed attribute, e.g. "status_id".
	 */
	private String name;
	private String property;
	/**
	 * Old and new values are kept as plain strings, whatever the attribute holds, and either stays
	 * null if never set.
	 */
	private String oldValue;
	private String newValue;
	private String createdOn;

	public String getUserName() {
		return userName;
	}

	public String getName() {
		return name;
	}

	public String getProperty() {
		return property;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}
}
