package com.xmile.hongbao.data;

import java.io.Serializable;

/** The "update" part of the version file that the update check reads. */
public class VersionConfig implements Serializable {
    private String gameid;
    /**
     * 0 when the version file gives no version code.
     */
    private int versionCode;
    private String packageName;
    /**
     * Kept as text, not a boolean, and null when the file has no such field.
     */
    private String isForceUpdate;

    public String getGameid() {
        return gameid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }
}
