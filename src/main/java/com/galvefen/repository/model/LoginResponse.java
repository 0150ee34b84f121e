/*
 * Gson wrapper for a login reply; its "user" object is parsed into a PathUser, which is null when
 * absent.
 */
package com.galvefen.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
    @SerializedName("user")
    @Expose
    private PathUser user;

    public final PathUser getUser() {
        return this.user;
    }

    public final void setUser(PathUser pathUser) {
        this.user = pathUser;
    }
}
