/*
 * Gson-mapped user record carried by LoginResponse. It holds names, login, mail, an API key, role
 * and status codes, a permission list, an Agency object and several timestamps kept as raw
 * strings. Each field has a plain getter and setter, and nothing is checked or derived. Absent
 * keys leave objects and strings null, numbers 0 and booleans false.
 */
package com.galvefen.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PathUser {
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("role_name")
    @Expose
    private String roleName;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * The nested agency JSON object is parsed into Agency through that class's own annotations.
     */
    @SerializedName("agency")
    @Expose
    private Agency agency;
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Kept as the server's string, like last_login_on; no date parsing happens here.
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("profile")
    @Expose
    private String profile;
    @SerializedName("role")
    @Expose
    private int role;
    /**
     * Parsed from a JSON array of strings; it is null, not empty, when the key is missing.
     */
    @SerializedName("permission")
    @Expose
    private List<String> permission;
    @SerializedName("must_change_passwd")
    private boolean mustChangePassword;
    @SerializedName("mail")
    @Expose
    private String mail;
    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("login")
    @Expose
    private String login;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("last_login_on")
    @Expose
    private String lastLoginOn;

    public final Agency getAgency() {
        return this.agency;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getCreatedOn() {
        return this.createdOn;
    }

    public final String getFirstname() {
        return this.firstname;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLastLoginOn() {
        return this.lastLoginOn;
    }

    public final String getLastname() {
        return this.lastname;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getMail() {
        return this.mail;
    }

    public final boolean getMustChangePassword() {
        return this.mustChangePassword;
    }

    public final List<String> getPermission() {
        return this.permission;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final int getRole() {
        return this.role;
    }

    public final String getRoleName() {
        return this.roleName;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setAgency(Agency agency) {
        this.agency = agency;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public final void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLastLoginOn(String lastLoginOn) {
        this.lastLoginOn = lastLoginOn;
    }

    public final void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public final void setLogin(String login) {
        this.login = login;
    }

    public final void setMail(String mail) {
        this.mail = mail;
    }

    public final void setMustChangePassword(boolean mustChangePassword) {
        this.mustChangePassword = mustChangePassword;
    }

    public final void setPermission(List<String> permission) {
        this.permission = permission;
    }

    public final void setProfile(String profile) {
        this.profile = profile;
    }

    public final void setRole(int role) {
        this.role = role;
    }

    public final void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
