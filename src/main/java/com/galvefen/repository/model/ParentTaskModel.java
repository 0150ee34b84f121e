/*
 * Gson-mapped parent task holding id, name and tracker, all kept as strings, so a numeric JSON id
 * is read into the String field as text. Each field stays null when its key is absent.
 */
package com.galvefen.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ParentTaskModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tracker")
    @Expose
    private String tracker;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTracker() {
        return this.tracker;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTracker(String tracker) {
        this.tracker = tracker;
    }
}
