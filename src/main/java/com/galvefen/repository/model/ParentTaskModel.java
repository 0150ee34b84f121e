package com.galvefen.repository.model;

import f.a.c.v.a;
import f.a.c.v.c;

/**
 * Parent task reference. Its id is a String, unlike the int ids in Agency and PathUser.
 */
public final class ParentTaskModel {
    @c("id")
    @a
    private String id;
    @c("name")
    @a
    private String name;
    @c("tracker")
    @a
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
