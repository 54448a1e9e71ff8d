package com.qq.e.ads.nativ;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the compliance lines of an app ad (version, developer, privacy
 * agreement and permission list links).
 */
public class AppMiitInfo {

    private final String versionName;
    private final String authorName;
    private final String privacyAgreement;
    private final String permissionsUrl;

    AppMiitInfo(String versionName, String authorName, String privacyAgreement, String permissionsUrl) {
        this.versionName = versionName;
        this.authorName = authorName;
        this.privacyAgreement = privacyAgreement;
        this.permissionsUrl = permissionsUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }
}
