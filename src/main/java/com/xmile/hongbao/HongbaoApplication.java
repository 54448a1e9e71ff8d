package com.xmile.hongbao;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.BaseApplicationProxy;

public class HongbaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplicationProxy.init(this);
        AdCoreContext.init(this, buildAdConfig());
    }

    private AdConfig buildAdConfig() {
        AdConfig config = new AdConfig();
        config.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        config.setMainActivityClass(AppActivity.class);
        config.setLaunchActivityClass(AppActivity.class);
        config.setServerBaseUrl(System.getProperty("hongbao.serverBaseUrl"));
        return config;
    }
}
