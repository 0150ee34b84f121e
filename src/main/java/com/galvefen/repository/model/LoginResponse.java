package com.galvefen.repository.model;

import f.a.c.v.a;
import f.a.c.v.c;

/**
 * Login reply; the account details sit under the "user" key.
 */
public final class LoginResponse {
    @c("user")
    @a
    private PathUser user;

    public final PathUser getUser() {
        return this.user;
    }

    public final void setUser(PathUser pathUser) {
        this.user = pathUser;
    }
}
