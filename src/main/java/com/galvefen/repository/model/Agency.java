/*
 * Gson-mapped agency record, nested in PathUser, read from the JSON keys is_super, name,
 * updated_at, created_at and id, and exposed through plain getters and setters.
 */
package com.galvefen.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Agency {
    /**
     * Filled from the key is_super; stays false when the key is absent.
     */
    @SerializedName("is_super")
    @Expose
    private boolean isIsSuper;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Timestamps are held as the server's raw strings.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Numeric id, 0 when absent, unlike the string id of ParentTaskModel.
     */
    @SerializedName("id")
    @Expose
    private int id;


    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final boolean isIsSuper() {
        return this.isIsSuper;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIsSuper(boolean isIsSuper) {
        this.isIsSuper = isIsSuper;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
