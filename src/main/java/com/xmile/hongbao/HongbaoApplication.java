/*
 * Process start-up: initializes the utility library, MMKV and the base proxy, then builds the ad
 * configuration and hands it to AdCoreContext before anything that reads it. It records whether
 * this is the first start, sets logging from the debug flag, and initializes modules, statistics,
 * image loading, the user agent, device ids, OAID and install checks, ending with a device report
 * and the ad source ids.
 */
package com.xmile.hongbao;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.ans.dtgk.R;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.DeviceIdManager;
import com.telmeno.core.DeviceIdProvider;
import com.telmeno.core.DeviceReportController;
import com.telmeno.core.OaidManager;
import com.telmeno.core.InstallCheckManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.StatisticsManager;
import com.tencent.mmkv.MMKV;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.AppUtils;

import unnamed.AdSourceIdConfigManager;

public class HongbaoApplication extends Application {
    /**
     * Preferences key whose presence marks that the app has started before.
     */
    private static final String FIRST_START_SIGN = "FIRST_START_SIGN";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MMKV.initialize(this);
        BaseApplicationProxy.init(this);
        AdConfig config = buildAdConfig();
        // AppUtils takes its context from AdCoreContext.getContext(), so this init has to come
        // before the first-start check below.
        AdCoreContext.init(this, config);
        AppConfigDef.gameId = getString(R.string.game_id);
        // New player only when the key was never written: a first start reads the default empty
        // string, the next line writes "1", and every later start sees it set.
        AppGlobalData.isNewPlayer = TextUtils.isEmpty(AppUtils.getString(FIRST_START_SIGN, ""));
        AppUtils.putString(FIRST_START_SIGN, "1");
        LogUtils.setDebug(config.isDebug());
        // In debug builds every LogConfigE value is enabled; otherwise null is passed.
        LogManagement.getInstance().initEnableLog(config.isDebug() ? LogConfigE.values() : null);
        ModuleService.init(this);
        StatisticsManager.getIns(this).init();
        ImageOptionUtils.initImageLoaderConfig(this);
        Machine.initUserAgent(this);
        ZenvaRioAPI.getInstance().init(this);
        DeviceIdManager.getInstance().init(this, config);
        DeviceIdProvider.init(this);
        // The OAID is copied into AppGlobalData only when the fetch calls back, so it stays null
        // until then.
        OaidManager.getInstance(this).fetchOaid(this, () -> AppGlobalData.OAID = AdCoreContext.getParams().getOaid());
        new DeviceReportController(this).reportDeviceInfo(null, null);
        AdSourceIdConfigManager.init();
        InstallCheckManager.getInstance().start();
    }

    private AdConfig buildAdConfig() {
        AdConfig config = new AdConfig();
        // Debug is true exactly when the app is built debuggable, as read from FLAG_DEBUGGABLE.
        config.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        config.setMainActivityClass(AppActivity.class);
        config.setLaunchActivityClass(AppActivity.class);
        // Null when the system property is not set; AppConfigDef reads the same property for the
        // update check's version file URL.
        config.setServerBaseUrl(System.getProperty("hongbao.serverBaseUrl"));
        config.setZenvaRioEnabled(true);
        config.setShuzilmAppKey(getString(R.string.shuzilm_app_key));
        config.setInstallCheckEnabled(true);
        config.setChannel(getString(R.string.channel));
        return config;
    }
}
