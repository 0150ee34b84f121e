/*
 * Plain holder for one file upload: name, content type, id, target url and token, plus whether it
 * still has to be sent. It carries no Gson annotations.
 */
package com.galvefen.repository.model;

public final class UploadFileModel {
    private String contentType;
    private String fileName;
    private int id;
    /**
     * Starts true, so a new instance counts as pending until setNeedToUpload(false) is called.
     */
    private boolean needToUpload = true;
    private String token;
    private String url;

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean getNeedToUpload() {
        return this.needToUpload;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setNeedToUpload(boolean needToUpload) {
        this.needToUpload = needToUpload;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
