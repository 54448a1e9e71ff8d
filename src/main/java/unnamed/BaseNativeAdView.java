/*
 * Maps the AppInfoAdView setters onto four abstract methods that each style implements, so the app
 * details arrive under the style's own names.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 带应用信息（版本、开发者、权限、隐私协议）的横幅样式的基类。
 */
public abstract class BaseNativeAdView extends AdBannerBase implements AppInfoAdView {

    public BaseNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    public abstract void setVersionName(String version);

    public abstract void setAuthorName(String name);

    public abstract void bindPermissions(String permissions);

    public abstract void bindPolicy(String policy);

    @Override
    public void setAppVersion(String version) {
        setVersionName(version);
    }

    @Override
    public void setDeveloperName(String name) {
        setAuthorName(name);
    }

    @Override
    public void setPrivacyUrl(String url) {
        // The privacy URL goes to bindPolicy and the permission URL to bindPermissions, each
        // passed on unchanged.
        bindPolicy(url);
    }

    @Override
    public void setPermissionUrl(String url) {
        bindPermissions(url);
    }
}
