package com.obrerio.hyc.bean;

/**
 * Latest app version. lastVersion is a version code held as a string; appUpdateType
 * "FORCE_UPDATE" makes the update mandatory; appFile is the download address.
 */
public class VersionCheck {

    private String lastVersion;
    private String appUpdateType;
    private String appFile;
    private String appSize;

    public String getLastVersion() {
        return lastVersion;
    }

    public String getAppUpdateType() {
        return appUpdateType;
    }

    public String getAppFile() {
        return appFile;
    }

    public String getAppSize() {
        return appSize;
    }
}
