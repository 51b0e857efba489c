package com.bellator.abpro.bean;

/**
 * The version file at the update address: {"versionCode":n,"downurl":"<APK address>"}.
 */
public class VersionBean {
    private int versionCode;
    private String downurl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownurl() {
        return downurl;
    }
}
