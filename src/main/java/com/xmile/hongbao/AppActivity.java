/*
 * Launcher activity that builds a full-screen FrameLayout with a bottom banner slot, publishes
 * itself through two static fields and fills AppGlobalData with package, version, signature
 * digest, channel and device id. It then initializes the ad managers, creates the script engine
 * and binds the JsBridge singleton to it, marking it ready before the update check and the
 * notification sequencer start. onResume and onPause keep the bridge's paused state in step with
 * the activity.
 */
package com.xmile.hongbao;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.EncryptUtils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.device.Machine;
import com.xmile.hongbao.bridge.NativeBridge;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.view.BannerContainerManager;

import engine.ScriptEngine;
import unnamed.BannerRuleManager;
import unnamed.ExpressAdManager;
import unnamed.InterstitialAdManager;
import unnamed.NotificationSequencer;
import unnamed.JsBridge;
import unnamed.RewardRule;
import unnamed.UpdateManager;

/** The launcher: it hosts the game's engine and its ad managers, starts the handshake with it and the update check. */
public class AppActivity extends Activity {

    /**
     * Both are set to this activity in onCreate; NativeBridge reads instance to reach the ad
     * managers, so its calls need onCreate to have run.
     */
    public static AppActivity instance;
    public static AppActivity activity;

    ScriptEngine engine;
    public final RewardRule rewardRule = new RewardRule();
    public final BannerRuleManager bannerRuleManager = new BannerRuleManager();
    public final InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
    public final ExpressAdManager expressAdManager = new ExpressAdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        FrameLayout content = new FrameLayout(this);
        FrameLayout bannerContainer = new FrameLayout(this);
        // The banner container spans the width, takes its content's height and sits at the bottom
        // of the screen.
        content.addView(bannerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(content);
        // Registered before the bridge starts, so the container is already available once the game
        // can ask for banners.
        BannerContainerManager.getInstance().setContainer(bannerContainer);
        fillGlobalData();

        rewardRule.init();
        bannerRuleManager.init();
        interstitialAdManager.initCache();
        expressAdManager.initAdCache();
        engine = new ScriptEngine();
        // NativeBridge's static methods are what route the game's calls to the ad managers created
        // just above.
        engine.setNativeEntries(NativeBridge.class);
        JsBridge bridge = JsBridge.getInstance();
        bridge.init(engine);
        bridge.startReadyPolling();
        bridge.setGameReady();
        bridge.setXmSdkReady();
        bridge.setXmChannelReady();

        UpdateManager.getInstance().checkUpdate();
        NotificationSequencer.getInstance().init(this);
    }

    private void fillGlobalData() {
        AppGlobalData.packageName = getPackageName();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            AppGlobalData.versionName = info.versionName;
            // An empty string when the package reports no signatures; otherwise the MD5 hex string
            // of the first signature's bytes.
            AppGlobalData.signatureD = info.signatures == null || info.signatures.length == 0 ? ""
                    : EncryptUtils.encryptMD5ToString(info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, versionName and signatureD keep their earlier values (null on a
            // first start), while channel and device id below are still filled.
            e.printStackTrace();
        }
        AppGlobalData.channelCode = AdCoreContext.getChannel();
        AppGlobalData.xmDeviceId = Machine.getAndroidId(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsBridge bridge = JsBridge.getInstance();
        // Resumable is refreshed from whether client-ready has been called, on every resume,
        // before the bridge's onResume runs and before it is unpaused.
        bridge.setResumable(bridge.clientReadyCalled());
        bridge.onResume();
        bridge.setPaused(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused is set before the bridge's onPause, the reverse of onResume, where it is cleared
        // last.
        JsBridge.getInstance().setPaused(true);
        JsBridge.getInstance().onPause();
        NotificationSequencer.getInstance().showIfEligible(this);
    }
}
