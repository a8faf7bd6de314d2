/*
 * Holds an app version's name, version code, minimum version code and download URL as plain fields
 * with getters and setters; the class itself compares no version codes.
 */
package com.lanvarix.juhuihezi.data.vo;

public class Version {
    private String version;
    private int versionCode;
    private int minVersionCode;
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
