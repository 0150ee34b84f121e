/*
 * Carries one attachment's metadata as read from JSON: identity, file name and size, MIME type,
 * two download URLs, description, creation time as raw text and the uploading author. Implementing
 * Serializable lets an instance go through Java serialization, which also walks the author field.
 */
package com.galvefen.repository.model.SubTaskModel;

import com.galvefen.repository.model.MyWork.Author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachmentModel implements Serializable {

    /**
     * Boxed Integer rather than int, so a missing "id" key leaves null instead of 0; the same
     * holds for filesize.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("filename")
    private String filename;
    @Expose
    @SerializedName("filesize")
    private Integer filesize;
    @Expose
    @SerializedName("content_type")
    private String contentType;
    @Expose
    @SerializedName("content_url")
    private String contentUrl;
    @Expose
    @SerializedName("s3_url")
    private String s3_url;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Kept as the server's string with no date parsing, so callers that compare or sort by time
     * must parse it themselves.
     */
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    /**
     * Java serialization of an attachment succeeds only if Author is itself Serializable;
     * otherwise writing the object throws NotSerializableException.
     */
    @Expose
    @SerializedName("author")
    private Author author;

    public Author getAuthor() {
        return author;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getFilesize() {
        return filesize;
    }

    public Integer getId() {
        return id;
    }

    public String getS3_url() {
        return s3_url;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setS3_url(String s3_url) {
        this.s3_url = s3_url;
    }
}
