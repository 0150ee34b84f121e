/*
 * Describes a child issue reference, its numeric id, tracker and subject, mapped from JSON keys of
 * the same names.
 */
package com.galvefen.repository.model.SubTaskModel;

import com.galvefen.repository.model.MyWork.Tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildModel {

    /**
     * Primitive int, so an absent "id" leaves 0, which cannot be told apart from a real id of 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("tracker")
    private Tracker tracker;
    @Expose
    @SerializedName("subject")
    private String subject;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }
}
