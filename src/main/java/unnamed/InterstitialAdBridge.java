package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SimpleAdListener;
import com.telmeno.core.ext.SceneAdLoader;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.XmLogger;
import com.xmile.hongbao.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdBridge extends SimpleAdListener {

    private SceneAdLoader adLoader;
    private Activity activity;
    private String placementId;
    private boolean waitingToPlay;
    private static int shownCount = 0;

    public InterstitialAdBridge(Activity activity,String placementId) {
        this.activity=activity;
        this.placementId=placementId;
        if (adLoader == null) {
            //广告参数
            SceneAdRequest adRequest = new SceneAdRequest(placementId);
            //广告加载器
            adLoader = new SceneAdLoader(activity, adRequest, null, this);
        }
    }

    public static InterstitialAdBridge newInstance(Activity activity,String placementId) {
        return new InterstitialAdBridge(activity,placementId);
    }

    private void reportAdShown() {
        if (adLoader == null) {
            return;
        }
        AdInfo adData = adLoader.getAdInfo();
        if (adData == null) {
            return;
        }
        boolean isFirstLoad = false;
        if (AppGlobalData.isNewPlayer) {
            if (TextUtils.isEmpty(AppUtils.getString("FIRTST_LOAD_INTER_SIGN", ""))) {
                AppUtils.putString("FIRTST_LOAD_INTER_SIGN", "sign");
                isFirstLoad = true;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(ReportKeys.sourceIdKey, adData.getSourceName());
            jsonObject.put(ReportKeys.adTypeKey, "插屏");//广告类型
            jsonObject.put(ReportKeys.positionIdKey, placementId);//广告位置
            jsonObject.put(ReportKeys.isFirstShowKey, isFirstLoad);//是否首次
            jsonObject.put(ReportKeys.numberOfTimeKey, ++shownCount);//展示次数
            jsonObject.put(ReportKeys.adPlaceKey, "");

            ActionReporter.reportEventWithJson(ReportKeys.bannerShowEvent, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        XmLogger.log("interstitial reportAdShown:  SourceId: " + adData.getSourceId());
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        XmLogger.log( "interstitial onAdClicked");
        //广告被点击回调给前端js
        JsBridge.getInstance().invoke("xm_jsbridge_showinterstitialback_" + placementId + "('click')");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        XmLogger.log( "interstitial onAdClosed");
    }

    @Override
    public void onAdFailed(String msg) {
        XmLogger.log( "interstitial onAdFailed:" + msg);
        //广告加载失败回调给前端js
        JsBridge.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + placementId + "('fail')");
        super.onAdFailed(msg);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        XmLogger.log( "interstitial onAdLoaded:" + new Gson().toJson(adLoader.getAdInfo()));
        //广告加载成功回调给前端js
        JsBridge.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + placementId + "('success')");
        if (waitingToPlay) {
            showLoadedAd();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        //广告被打开回调给前端js
        XmLogger.log( "interstitial onAdShowed");
        JsBridge.getInstance().invoke("xm_jsbridge_showinterstitialback_" + placementId + "('start')");
        reportAdShown();
    }

    public void destroy () {
        adLoader.destroy();
        waitingToPlay = false;
    }



    public void load() {
        if (!adLoader.isReady()) {
            //调用给前端js接口广告加载开始
            JsBridge.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + placementId + "('start')");
            adLoader.load();
            waitingToPlay = false;
        }
    }

    public void show() {
        XmLogger.log( "interstitial show isWaitPlay:" + waitingToPlay);
        if (adLoader.isReady()) {
            showLoadedAd();
        } else {
            waitingToPlay = true;
            //广告加载
            adLoader.load();

        }
    }

    private void showLoadedAd() {
        adLoader.show(activity);
    }
}
