/*
 * Carries the latest version's name, whether updating is required, and its download address, all
 * as plain strings with no checking.
 */
package com.student.artwork.bean;

/**
 * The latest app version (versionManagement/getLastVersion).
 */
public class VersionBean {

    private String versionName;
    /**
     * A String, not a boolean, so callers compare its text; when unset it is null.
     */
    private String isRequired;
    private String downloadTheAddress;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getDownloadTheAddress() {
        return downloadTheAddress;
    }

    public void setDownloadTheAddress(String downloadTheAddress) {
        this.downloadTheAddress = downloadTheAddress;
    }
}
