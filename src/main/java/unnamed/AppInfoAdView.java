/*
 * The setters take plain strings; the interface sets no format or null handling for them.
 */
package unnamed;

/**
 * 显示应用信息（版本、开发者、隐私协议、权限列表）的广告视图。
 */
public interface AppInfoAdView {

    void setAppVersion(String version);

    void setDeveloperName(String name);

    void setPrivacyUrl(String url);

    void setPermissionUrl(String url);
}
