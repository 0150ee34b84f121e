package com.galvefen.repository.model;

import f.a.c.v.a;
import f.a.c.v.c;

/**
 * Agency a user belongs to, found under "agency" in PathUser. Its timestamps stay the raw strings
 * received.
 */
public final class Agency {
    @c("is_super")
    @a
    private boolean isIsSuper;
    @c("name")
    @a
    private String name;
    @c("updated_at")
    @a
    private String updatedAt;
    @c("created_at")
    @a
    private String createdAt;
    @c("id")
    @a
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

    /**
     * The getter keeps the field's doubled "Is" prefix and maps to the "is_super" key.
     */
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
