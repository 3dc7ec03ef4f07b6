/*
 * Holds update details mapped by Gson: a force-update flag, download URL, file size, MD5 checksum,
 * content text, time and sign. Unlike the other response types in this package group, it does not
 * extend ApiBean, and forceUpdate is its only numeric field.
 */
package com.alrerix.uc.update;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    /**
     * Because this is an int, a missing isforceupdate key leaves the default 0, and a value that
     * is not a number makes Gson fail to parse the object.
     */
    @SerializedName("isforceupdate")
    private int forceUpdate;
    @SerializedName("url")
    private String url;
    /**
     * fileSize is kept as a string, so callers must parse it before comparing sizes.
     */
    @SerializedName("filesize")
    private String fileSize;
    @SerializedName("md5")
    private String md5;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("sign")
    private String sign;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
