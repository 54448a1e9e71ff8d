package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SceneAdLoader;
import com.telmeno.core.ext.SimpleAdListener;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.AppUtils;
import com.xmile.hongbao.utils.XmLogger;
import com.xmile.hongbao.view.BannerContainerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdController extends SimpleAdListener {
    private SceneAdLoader adLoader;
    private Activity activity;
    private CountDownTimer refreshTimer;
    private String positionId;

    private int showCount = 3; // 表示是第几次刷新
    private static int bannerSequence;
    private long lastShowTime = 0;
    private boolean isWaitPlay;  // 加载完成后是否需要立即展示

    /* banner广告刷新规则*/
    private int maxShowCount = 3; // 只展示不重新加载的最大次数
    private int noRefreshTime = 10; // 每次刷新下次刷新的间隔，单位为秒。
    // 为true时只展示已有广告，不重新加载
    private boolean isOnlyShow = false;

    public static BannerAdController newInstance(Activity activity, String positionId) {
        return new BannerAdController(activity, positionId);
    }

    public BannerAdController(Activity activity, String positionId) {
        this.activity = activity;
        this.positionId = positionId;

        String[] feedConfig = ConfigStore.getInstance().getFeedConfig();
        if (feedConfig != null && feedConfig.length == 2) {
            maxShowCount = Integer.valueOf(feedConfig[1]);
            noRefreshTime = Integer.valueOf(feedConfig[0]);
        }

        if (adLoader == null) {
            AdRequestCallback adRequestCallback = new AdRequestCallback();
            adRequestCallback.setAdContainer(BannerContainerManager.getInstance().getContainer());
            SceneAdRequest adRequest = new SceneAdRequest(positionId);
            adLoader = new SceneAdLoader(activity, adRequest, adRequestCallback, this);
        }
    }

    /*
    动态刷新banner
     */
    private void showBanner() {
        if (isOnlyShow) {
            showBannerView();
        } else {
            lastShowTime = System.currentTimeMillis();
            showCount = 0;
            BannerContainerManager.getInstance().getContainer().removeAllViews();
            BannerContainerManager.getInstance().getContainer().setVisibility(View.VISIBLE);
            adLoader.show(activity);

            JsBridge.getInstance().invoke("xm_jsbridge_showbannerback_" + positionId + "('start')");
        }
    }

    /*
    动态刷新banner，只更新view
     */
    private void showBannerView() {
        BannerContainerManager.getInstance().getContainer().setVisibility(View.VISIBLE);
        JsBridge.getInstance().invoke("xm_jsbridge_showbannerback_" + positionId + "('start')");
    }

    /**
     * banner引导上报时机为在广告展示时进行上报，包括刷新时重新展示上报
     */
    private void reportBannerShow() {
        if (adLoader == null) {
            return;
        }

        AdInfo adInfo = adLoader.getAdInfo();
        if (adInfo == null) {
            return;
        }

        boolean isFirstShow = false;
        if (AppGlobalData.isNewPlayer) {
            String firstShowSign = AppUtils.getString("FIRTST_LOAD_BANNER_SIGN", "");
            if (TextUtils.isEmpty(firstShowSign)) {
                isFirstShow = true;
                AppUtils.putString("FIRTST_LOAD_BANNER_SIGN", "sign");
            }
        }

        try {
            JSONObject params = new JSONObject();

            params.put(ReportKeys.sourceIdKey, adInfo.getSourceId());
            params.put(ReportKeys.adTypeKey, "banner");
            params.put(ReportKeys.positionIdKey, positionId);

            params.put(ReportKeys.isFirstShowKey, isFirstShow);
            params.put(ReportKeys.numberOfTimeKey, ++bannerSequence);

            params.put(ReportKeys.adPlaceKey, "");
            ActionReporter.reportEventWithJson(ReportKeys.bannerShowEvent, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        XmLogger.log("banner onAdShowed:" + isWaitPlay);

        //上报
        reportBannerShow();
    }

    public void close() {
        BannerContainerManager.getInstance().getContainer().setVisibility(View.GONE);
        XmLogger.log("banner close isOnlyShow:" + isOnlyShow);
        if (!isOnlyShow) {
            adLoader.destroy();
            isWaitPlay = false;
            // 广告已销毁，下次刷新直接重新加载
            lastShowTime = 0;
        }
        if (null != refreshTimer) {
            refreshTimer.cancel();
        }
    }

    public void load() {
        if (!adLoader.isReady()) {
            JsBridge.getInstance().invoke("xm_jsbridge_loadbannerback_" + positionId + "('start')");
            adLoader.load();
            isWaitPlay = false;
        }
    }

    public void refresh() {
        long diff = System.currentTimeMillis() - lastShowTime;
        isOnlyShow = showCount < maxShowCount && diff < (noRefreshTime * 1000);
        XmLogger.log("banner showCount:" + showCount + ", passtime: " + diff + ", isOnlyShow:" + isOnlyShow + ", noFreshTime: " + noRefreshTime);
        if (!isOnlyShow) { // 没有禁用广告刷新
            if (adLoader.isReady()) {
                showBanner(); // 移除旧视图后显示
                isWaitPlay = false;
            } else {
                isWaitPlay = true;
            }
            XmLogger.log("banner onAdLoaded: isWaitPlay: " + isWaitPlay + ", isReady: " + adLoader.isReady());
            adLoader.load();
        } else {
            showBannerView();
        }
        showCount++;
        if (null != refreshTimer) {
            refreshTimer.cancel();
        }
        refreshTimer = new CountDownTimer(noRefreshTime * 1000 + 3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                refresh();
            }
        };
        refreshTimer.start();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        XmLogger.log("banner onAdClosed:" + isWaitPlay);
    }

    @Override
    public void onAdFailed(String error) {
        XmLogger.log("banner onAdFailed:" + isWaitPlay);
        super.onAdFailed(error);
        JsBridge.getInstance().invoke("xm_jsbridge_loadbannerback_" + positionId + "('fail')");

        // 加载失败后重置计数和时间，下次刷新直接重新加载
        showCount = 3;
        lastShowTime = 0;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        XmLogger.log("banner onAdLoaded" + adLoader.getAdInfo().getSourceName());
        JsBridge.getInstance().invoke("xm_jsbridge_loadbannerback_" + positionId + "('success')");

        if (isWaitPlay) {
            showBanner();
        }
    }
}
