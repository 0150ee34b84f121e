/*
 * Represents one user entry as read from JSON: numeric id, login, first and last name, mail
 * address, role as both a number and a display name, creation and last login times as raw strings,
 * and a profile string. Every field is a boxed or reference type, so any key missing from the
 * response leaves that field null.
 */
package com.galvefen.repository.model.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserListModel {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("login")
    private String login;
    @Expose
    @SerializedName("firstname")
    private String firstname;
    @Expose
    @SerializedName("lastname")
    private String lastname;
    @Expose
    @SerializedName("mail")
    private String mail;
    /**
     * role and roleName come from separate keys and nothing here keeps them consistent; setting
     * one does not update the other.
     */
    @Expose
    @SerializedName("role")
    private Integer role;
    @Expose
    @SerializedName("role_name")
    private String roleName;
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    /**
     * Stored unparsed, like createdOn; a null or missing "last_login_on" leaves null here, so
     * display code needs a fallback.
     */
    @Expose
    @SerializedName("last_login_on")
    private String lastLoginOn;
    @Expose
    @SerializedName("profile")
    private String profile;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getFirstname() {
        return firstname;
    }

    public Integer getId() {
        return id;
    }

    public String getLastLoginOn() {
        return lastLoginOn;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLogin() {
        return login;
    }

    public String getMail() {
        return mail;
    }

    public String getProfile() {
        return profile;
    }

    public Integer getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastLoginOn(String lastLoginOn) {
        this.lastLoginOn = lastLoginOn;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
