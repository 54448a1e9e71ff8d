package com.xmile.hongbao;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.InstallCheckManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

public class HongbaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MMKV.initialize(this);
        BaseApplicationProxy.init(this);
        AdConfig config = buildAdConfig();
        AdCoreContext.init(this, config);
        LogUtils.setDebug(config.isDebug());
        LogManagement.getInstance().initEnableLog(config.isDebug() ? LogConfigE.values() : null);
        ModuleService.init(this);
        ImageOptionUtils.initImageLoaderConfig(this);
        Machine.initUserAgent(this);
        InstallCheckManager.getInstance().start();
    }

    private AdConfig buildAdConfig() {
        AdConfig config = new AdConfig();
        config.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        config.setMainActivityClass(AppActivity.class);
        config.setLaunchActivityClass(AppActivity.class);
        config.setServerBaseUrl(System.getProperty("hongbao.serverBaseUrl"));
        config.setInstallCheckEnabled(true);
        return config;
    }
}
