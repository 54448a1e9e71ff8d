/*
 * Drives one rewarded-video placement through a SceneAdLoader and reports its progress to the web
 * layer through JsBridge calls whose names end in the placement code. newInstance creates the
 * loader with this controller as its listener, so load and show events come back to the overrides
 * below. preloadAd or showAd start loads through reloadAd. onAdLoaded then records the ecpm and
 * marks the load ready. showAd passes a ready ad to retryIfEcpmLow, which either plays it or
 * reloads for a better ecpm. loadState, reloadPending, reloadCount and ecpmHistory carry this
 * cycle across callbacks, and onAdClosed starts the next load.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SimpleAdListener;
import com.telmeno.core.ext.SceneAdLoader;
import com.xmile.hongbao.bridge.NativeBridge;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.AppUtils;
import com.xmile.hongbao.utils.XmLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoController extends SimpleAdListener {

    /**
     * Replaced by reloadAd on every new load, so getAdData and isReady always refer to the most
     * recent request.
     */
    private SceneAdLoader adInstance;
    private String placementCode = "";
    private boolean clicked;
    private Activity activity;
    /**
     * 0: init
     * 1: loading
     * 2: load success
     */
    private int loadState;
    // 视频默认展示的toast说明的文字
    private String videoToastText;
    // 自定义Toast的文字，要跟在视频默认展示的toast说明文字后面
    private String customToastText;
    protected int playState;

    /**
     * Counts showAd calls made while a load is in progress; reloadAd resets it to 0.
     */
    private int waitCount = 0;

    /**
     * Set by reloadAd; showAd restarts a load once more than 60 000 ms have passed since this
     * time.
     */
    private long loadStartTime = 0L;

    // 重新加载广告的时候需要重新检查ecpm是否满足最小值要求
    private boolean reloadPending;
    /**
     * Until setMinEcpm is called this is 0.0, so only an ecpm below zero would cause a reload.
     */
    private double minEcpm;
    /**
     * At the default 0, reloadCount < maxReloadCount is never true, so retryIfEcpmLow never
     * reloads for a low ecpm.
     */
    private int maxReloadCount = 0;
    /**
     * Counts low-ecpm reloads since the last play; playAd resets it to 0.
     */
    private int reloadCount = 0;
    // 记录每次视频加载的ecpm
    private List<Double> ecpmHistory = new ArrayList<>();

    private String logPrefix = "REWARDVIDEO -> ";
    /**
     * Runs on the main looper and holds only the delayed retry from onAdFailed, which reloadAd
     * cancels with removeCallbacksAndMessages(null).
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private, so instances come only from newInstance, which wires up the loader and listener.
     */
    private RewardVideoController() {
    }

    /**
     * The old loader is released before the new one is built, so an earlier loader's callbacks are
     * not mixed with the new request's. loadState becomes 1 (loading) only after load() has been
     * called. A new load starts its own wait count and drops a pending retry of a failed load.
     */
    private void reloadAd(){
        waitCount = 0;
        mainHandler.removeCallbacksAndMessages(null);
        adInstance.release();
        adInstance = null;
        adInstance = new SceneAdLoader(activity, new SceneAdRequest(placementCode), null, this);
        adInstance.load();
        loadState = 1;
        // showAd measures its 60-second timeout from this timestamp.
        loadStartTime = System.currentTimeMillis();
        JsBridge.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + placementCode + "('start')");
    }

    /**
     * 向js上报当前广告信息
     */
    private void reportShowInfo() {
        AdInfo adInfo = adInstance.getAdData();

        try {
            JSONObject data = new JSONObject();
            data.put("cmd", "reportpkgname");
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getPackageName())) {
                data.put("packagename", adInfo.getPackageName());
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getCodeId())) {
                data.put("placementid", adInfo.getCodeId());
            }
            // getEcpm() + "" is never empty, so ecpm is added whenever adInfo is non-null.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getEcpm() + "")) {
                data.put("ecpm", adInfo.getEcpm());
            }
            data.put("isclick", clicked);
            String msg = data.toString();
            XmLogger.log(logPrefix + "广告信息: " + msg);
            // The JSON is placed inside single quotes in the script string, so the JS callback
            // receives it as a string argument.
            JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('" + msg + "')");

        } catch (JSONException e) {

            XmLogger.log("JSONException: " + e.getMessage());
        }

    }

    /**
     * Passes the controller itself as the SceneAdLoader listener, so this class handles every load
     * and show event for the placement. Only an instance is created here: no load starts until
     * preloadAd or showAd is called.
     */
    public static RewardVideoController newInstance(Activity activity, String placementCode) {
        RewardVideoController controller = new RewardVideoController();
        controller.placementCode = placementCode;
        controller.activity = activity;
        controller.adInstance = new SceneAdLoader(activity, new SceneAdRequest(placementCode), null,
                controller);

        // Starts in state 0 (init), so the first preloadAd or showAd that finds no ready ad calls
        // reloadAd.
        controller.resetState();
        controller.setLogPrefix("REWARDVIDEO "+placementCode+" -> ");
        return controller;
    }

    private void resetState() {
        loadState = 0;
        playState = 0;
        reloadPending = false;
        clicked = false;
    }
    /**
     * Called only from onAdLoaded, and only when the loader reports ready.
     */
    private void onLoadSucceeded(){
        loadState = 2;
        clicked = false;
        JsBridge.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + placementCode + "("
                + "'success'" + ")");
        // 因ecpm过低而重新加载时，加载成功后继续检查并播放
        if(reloadPending){
            retryIfEcpmLow();
        }
    }

    /**
     * Static, so the sequence is shared by every controller in the process; it is pre-incremented,
     * so the first reported show is number 1.
     */
    private static int reportSeq = 0;
    /**
     * 上报激励视频播放情况
     */
    private void reportShowStats() {
        if(null == adInstance){
            return;
        }
        AdInfo adData = adInstance.getAdData();
        if (adData == null) {
            return;
        }

        boolean first = false;

        // The stored sign makes first true at most once per install and only for a new player;
        // later shows report false.
        if(AppGlobalData.isNewPlayer && TextUtils.isEmpty(AppUtils.getString(firstShowSignKey, ""))){
            AppUtils.putString(firstShowSignKey, "sign");
            first = true;
        }

        try {
            JSONObject data = new JSONObject();
            data.put(ReportKeys.ecpmKey, adData.getEcpm());
            data.put(ReportKeys.adTypeKey, "激励视频");
            data.put(ReportKeys.positionIdKey, placementCode);
            data.put(ReportKeys.isFirstShowKey, first);
            // Example: with two earlier reports from any placement, this show sends 3.
            data.put(ReportKeys.numberOfTimeKey, ++reportSeq);
            data.put(ReportKeys.adPlaceKey, "");

            ActionReporter.reportEventWithJson(ReportKeys.bannerShowEvent, data);//激励视频播出
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 每次新安装第一次加载激励视频上报
     */
    private void reportFirstLoad(AdInfo adData){
        // The sign is written only after the report succeeds, so a JSONException leaves it empty
        // and the next load for a new player tries to report again.
        if(AppGlobalData.isNewPlayer && TextUtils.isEmpty(AppUtils.getString(firstLoadSignKey, ""))) {
            try {
                JSONObject data = new JSONObject();
                data.put("first_load_code", placementCode);
                data.put("first_load_ecpm", adData.getEcpm());

                ReportUtil.reportByShenCe(EventNames.FIRST_VIDEO_LOAD, data);

                AppUtils.putString(firstLoadSignKey, "sign");
            } catch (JSONException e) {
                XmLogger.error(e.getMessage());
            }
        }
    }
    /**
     * Runs only while firstShowSignKey is still empty; onAdShowed calls this before
     * reportShowStats, which is what sets that key.
     */
    private void reportFirstShow(AdInfo adInfo){
        if(AppGlobalData.isNewPlayer && TextUtils.isEmpty(AppUtils.getString(firstShowSignKey, ""))){
            if(adInfo != null){
                try {
                    JSONObject data = new JSONObject();
                    data.put("first_play_code",placementCode);
                    data.put("first_play_ecpm",adInfo.getEcpm());

                    ReportUtil.reportByShenCe(EventNames.FIRST_VIDEO_PLAY, data);

                    AppUtils.putString(firstLoadSignKey, "sign");

                } catch (JSONException e) {
                    XmLogger.error(e.getMessage());
                }
            }
        }
    }
    private final String firstLoadSignKey = "FIRTST_LOAD_VIDEO_SIGN";
    private final String firstShowSignKey = "FIRTST_SHOW_VIDEO_SIGN";


    /**
     * 上报视频的ecpm
     */
    private void reportLoadingResult(){
        JSONObject data = new JSONObject();
        // Reports only after a low-ecpm reload has produced at least a second ecpm.
        // ad_loading_result is true when the newest ecpm is higher than the one before it, e.g.
        // [20.0, 35.0] gives true and 35.0.
        if(reloadCount> 0 && ecpmHistory != null && ecpmHistory.size() >= 2){
            try {
                data.put("ad_loading_result", ecpmHistory.get(ecpmHistory.size() -1) > ecpmHistory.get(ecpmHistory.size() - 2));
                data.put("ad_loading_ecpm", ecpmHistory.get(ecpmHistory.size() -1));
                data.put("ad_loading_average_ecpm", AdConfigManager.getInstance().getEcpmRecord().getAverageEcpm());

                ReportUtil.reportByShenCe("ad_loading", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * A ready ad goes through the ecpm check before it plays. When no ad is ready, the web layer
     * is told 'loading', and the method either waits on a load in progress or starts a new one.
     */
    public void showAd(String origin){
        setLogPrefix(origin);
        XmLogger.log(logPrefix + "show: isReady: " + adInstance.isReady() + ", id"  + placementCode + ", mLoadState" + loadState);
        if(adInstance.isReady()){
            retryIfEcpmLow();
        }else {
            if(loadState == 1){
                waitCount++;

                JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" +
                        placementCode + "('loading')");
                // The sixth call that finds a load in progress, or any call 60 s after the load
                // started, drops that load and starts a new one.
                if(waitCount > 5 || System.currentTimeMillis() - loadStartTime > 60 * 1000){
                    reloadAd();
                }

            }else {
                // State 0 or 2 without a ready ad means nothing is being loaded, so a load starts
                // right away.
                reloadAd();
                JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" +
                        placementCode + "('loading')");
            }
        }

    }

    /**
     * Decides whether the ready ad plays or is replaced, by comparing its ecpm with the previous
     * load and with minEcpm. Example: history [30.0, 20.0], minEcpm 50, maxReloadCount 2,
     * reloadCount 0. preEcpm is 30 and 20 is not higher, but 20 < 50 and 0 < 2, so it reloads with
     * reloadCount 1. If the next load gives 40, the history becomes [30, 20, 40] and preEcpm is
     * 20; 40 > 20, so the ad plays.
     */
    private void retryIfEcpmLow() {
        XmLogger.log(logPrefix + "该代码位历次加载视频的ecpm:"+ecpmHistory.toString());
        double preEcpm = 0;
        // preEcpm is the second-to-last entry, the load before the current ad; with fewer than two
        // entries it stays 0 and the first branch is skipped.
        if(ecpmHistory != null && ecpmHistory.size() > 1){
            preEcpm = ecpmHistory.get(ecpmHistory.size() - 2);
        }
        AdInfo adInfo = adInstance.getAdData();
        reportLoadingResult();
        // Beating the previous load is enough to play, even when the ecpm is still below minEcpm.
        if(preEcpm != 0 && adInfo.getEcpm() > preEcpm){
            XmLogger.log(logPrefix + "高于上一次加载到的ecpm,:" + adInfo.getEcpm() + ", preEcpm:" + preEcpm);
            playAd(placementCode);
        }else if(adInfo.getEcpm() < minEcpm && reloadCount < maxReloadCount){
            XmLogger.log(logPrefix + "本次播放的视频ecpm过低，重新加载:" + adInfo.getEcpm() + ", 上次加载到视频的ecpm:" + preEcpm + ",已经重新加载次数: " + reloadCount);
            reloadCount++;
            reloadPending = true;
            loadState = 0;
            reloadAd();

        }else{
            XmLogger.log(logPrefix + "已经重新加载次数: " + reloadCount + ", ecpm:" + adInfo.getEcpm());
            playAd(placementCode);

        }

    }

    /**
     * Returns null when the loader has no ad data; otherwise returns an object with the ecpm and
     * the loader's identifying fields for the web layer.
     */
    public JSONObject getAdInfo(){
        AdInfo adInfo = adInstance.getAdData();
        JSONObject adInfoJsonObj = null;
        try {
            if(adInfo != null) {
                adInfoJsonObj = new JSONObject();
                adInfoJsonObj.put("ecpm", adInfo.getEcpm());
                adInfoJsonObj.put("adAppPackageName", adInfo.getPackageName());
                adInfoJsonObj.put("adCodeId", adInfo.getCodeId());
                adInfoJsonObj.put("adPositionType", adInfo.getPositionType());
                adInfoJsonObj.put("adSourceType", adInfo.getSourceType());
                adInfoJsonObj.put("sessionId", adInfo.getSessionId());
                adInfoJsonObj.put("sourceId", adInfo.getSourceId());
                adInfoJsonObj.put("stgId", adInfo.getStgId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adInfoJsonObj;
    }

    /**
     * Shows through the current loader without checking isReady itself; showAd reaches this only
     * through retryIfEcpmLow after isReady was true.
     */
    public void playAd(String origin) {

        setLogPrefix(origin);
        AppUtils.showToast("播放广告：" + origin);
        adInstance.show(activity);

        // Clearing reloadCount after each play gives the next ad the full maxReloadCount
        // allowance, and loadState 0 lets the next preloadAd start a load.
        reloadPending = false;
        loadState = 0;
        reloadCount = 0;
        clicked = false;

    }

    /**
     * A ready ad is reported as 'repeat' instead of being loaded again.
     */
    public void preloadAd(String origin){
        setLogPrefix(origin);

        if(adInstance.isReady()){//广告准备好了
            loadState = 2 ;

            JsBridge.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + placementCode +
                    "('repeat')");
            return;
        }

        // Only the idle state starts a load; state 1 or 2 without a ready ad does nothing here.
        if(loadState == 0){
            reloadAd();

        }

    }




    @Override
    public void onStimulateSuccess() {
        super.onStimulateSuccess();
        XmLogger.log(logPrefix + "onStimulateSuccess");
        AdConfigManager.getInstance().getTimeRecord().setLastAdTime(System.currentTimeMillis());
    }

    @Override
    public void onVideoFinish() {
        super.onVideoFinish();

        XmLogger.log(logPrefix + "onVideoFinish");
        JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('end')");//视频播完回调js
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        XmLogger.log(logPrefix + "onAdShowed");
        // reportFirstShow has to run before reportShowStats, because reportShowStats sets
        // firstShowSignKey and that would suppress the first-play report.
        reportFirstShow(adInstance.getAdData());
        JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('start')");//广告播放后回调js
        JSONObject data = new JSONObject();
        try {
            data.put("cmd", "reportstart");
            data.put("code", placementCode);
            data.put("verifyStamp", System.currentTimeMillis());
            String msg = data.toString();
            JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('" + msg + "')");//广告播放后回调js

        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportShowInfo();
        if(adInstance.getAdData() != null) {
            AdConfigManager.getInstance().getEcpmRecord().setShowEcpm(adInstance.getAdData().getEcpm() + "");
        }
        AdConfigManager.getInstance().getEcpmRecord().setPlacementCode(placementCode + "");
        // The custom text is shown only together with the video text; custom text on its own shows
        // no toast.
        if(!TextUtils.isEmpty(videoToastText) && !TextUtils.isEmpty(customToastText)){
            NativeBridge.xm_jsbridge_showCustomtoast(videoToastText, customToastText);
        }else if(!TextUtils.isEmpty(videoToastText)){
            NativeBridge.xm_jsbridge_showVideoToast(videoToastText);
        }
        // 广告播放情况上报
        reportShowStats();

    }

    @Override
    public void onRewardFinish() {
        super.onRewardFinish();
        XmLogger.log(logPrefix + "onRewardFinish");
        JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('reward')");//奖励完成后回调js
        JSONObject data = new JSONObject();
        try {
            data.put("cmd", "reportreward");
            data.put("code", placementCode);
            String msg = data.toString();
            JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('" + msg + "')");//奖励完成后回调js

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // loadState 0 lets the next showAd or preloadAd start a fresh load; the failure is
        // reported on the load callback, with error code "0".
        super.resetStatus();

        XmLogger.log(logPrefix + "onAdShowFailed:" + errorInfo.getMessage());
        loadState = 0;
        JsBridge.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + placementCode + "('fail')");//广告加载失败回调js

        JSONObject data = new JSONObject();
        try {
            data.put("cmd", "reporterrorcode");
            data.put("code", "0");
            data.put("pfcode", placementCode);
            String msg = data.toString();
            JsBridge.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + placementCode + "('" + msg + "')");//广告加载失败回调js
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdInfo adInfo = adInstance.getAdData();
        if(adInfo != null){
            // Each successful load appends its ecpm; entries are only ever added, so
            // retryIfEcpmLow can always read the previous load's ecpm.
            ecpmHistory.add(adInfo.getEcpm());
            XmLogger.log(logPrefix + "onAdLoaded,"+ adInstance.isReady() + ", info:" + new Gson().toJson(adInfo));
            AppUtils.showToast("加载成功：" + placementCode);
            reportFirstLoad(adInfo);
            try {
                // Each config key holds a JSON string with a "code" field. If the first lookup
                // throws, the second placement check is skipped for this load.
                if(placementCode.equals(new JSONObject(ConfigManager.getInstance().getConfig(null).getString("rewardads_high_A6")).getString("code"))){
                    AdConfigManager.getInstance().getEcpmRecord().setHighA6Ecpm(adInfo.getEcpm() + "");
                }
                if(placementCode.equals(new JSONObject(ConfigManager.getInstance().getConfig(null).getString("rewardads_high")).getString("code"))){
                    AdConfigManager.getInstance().getEcpmRecord().setHighEcpm(adInfo.getEcpm() + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            reloadAd();
        }

        // A load that returns without a ready ad immediately triggers another load; only a ready
        // ad reaches onLoadSucceeded.
        if(!adInstance.isReady()){
            reloadAd();
        }else {

            onLoadSucceeded();
        }
    }

    @Override
    public void onAdFailed(String errorMsg) {
        super.onAdFailed(errorMsg);
        XmLogger.log(logPrefix + "视频加载失败"+errorMsg);
        AppUtils.showToast("加载失败：" + placementCode);
        loadState = 0;
        // Retries after 30 s on the main looper unless a new load starts first. The TimerTask is
        // used only as a Runnable here, and no Timer is involved.
        mainHandler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                reloadAd();
            }
        }, 30 * 1000);

        JsBridge.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + placementCode + "('fail')");//广告加载失败回调js
        try {
            // A failed load sets the matching placement's recorded high ecpm to "0", so it no
            // longer keeps the last successful value.
            if(placementCode.equals(new JSONObject(ConfigManager.getInstance().getConfig(null).getString("rewardads_high_A6")).getString("code"))){
                AdConfigManager.getInstance().getEcpmRecord().setHighA6Ecpm("0");
            }
            if(placementCode.equals(new JSONObject(ConfigManager.getInstance().getConfig(null).getString("rewardads_high")).getString("code"))){
                AdConfigManager.getInstance().getEcpmRecord().setHighEcpm("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // reportShowInfo reports this flag as isclick; onAdClosed, playAd and each successful load
        // reset it.
        clicked = true;
        JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('click')");//广告点击回调js
        XmLogger.log(logPrefix + "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        XmLogger.log(logPrefix + "onAdClosed");
        clicked = false;
        JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('close')");
        JSONObject data = new JSONObject();
        try {
            data.put("cmd", "reportclose");
            data.put("code", placementCode);
            String msg = data.toString();
            JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + placementCode + "('" + msg + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts the next load as soon as the ad closes, so a later showAd can find an ad already
        // loaded.
        reloadAd();//播放后自动加载视频，为下一次播放广告做准备
        AdConfigManager.getInstance().getTimeRecord().setLastAdTime(System.currentTimeMillis());
    }

    @Override
    public void onSkippedVideo() {
        super.onSkippedVideo();
        XmLogger.log(logPrefix + "onSkippedVideo");
    }

    /**
     * Lower bound that retryIfEcpmLow compares against; it only matters when maxReloadCount is
     * above 0.
     */
    public void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;
    }

    /**
     * showAd, playAd and preloadAd overwrite the prefix with their origin, replacing the one that
     * newInstance built from the placement code.
     */
    public void setLogPrefix(String logPrefix) {
        this.logPrefix = logPrefix;
    }

    public void setVideoToastText(String videoToastText) {
        this.videoToastText = videoToastText;
    }

    public void setCustomToastText(String customToastText) {
        this.customToastText = customToastText;
    }

    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    /**
     * Caps the low-ecpm reloads per play; 0 turns them off.
     */
    public void setMaxReloadCount(int maxReloadCount) {
        this.maxReloadCount = maxReloadCount;
    }
}
