package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.net.AdStatisticController;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StatisticsManager {
    public static volatile StatisticsManager instance;
    public Context context;
    public static volatile String pageEnterFrom;
    public List<PendingEvent> pendingEvents = null;
    public StatisticsUploader uploader;

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }

        return instance;

    }

    public StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
        uploader = new StatisticsUploader(this.context);
    }

    public void init() {
        StatCacheManager statCacheManager = StatCacheManager.getInstance(context);
        statCacheManager.setFilter(new EventNameFilter(null));
    }


    public void disableAndroidId(boolean flag) {
        AdCoreContext.getParams().setDisableAndroidId(flag);
        if (!flag) {
            //开启日志统计
            if (pendingEvents != null) {
                for (PendingEvent pe : pendingEvents) {
                    doStatistics(pe.eventName, pe.params);
                }
                pendingEvents.clear();
            }
            StatCacheManager.getInstance(context).flush();
        }
    }

    public static void recordPageEnterFrom(String pageEnterFrom) {
        StatisticsManager.pageEnterFrom = pageEnterFrom;
    }


    public void doPageShowStatistics(String pageName) {

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), pageName);
            if (!TextUtils.isEmpty(pageEnterFrom)) {
                obj.put(StringDecoder.decode(""), pageEnterFrom);
                pageEnterFrom = null;
            }
            doStatistics(StringDecoder.decode(""), obj);
            ThirdPartyFactory.getStatistics().execUpload(context, StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPageShowStatistics(String pageName, String pageEnterFrom) {

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), pageName);
            if (!TextUtils.isEmpty(pageEnterFrom)) {
                obj.put(StringDecoder.decode(""), pageEnterFrom);
            }
            doStatistics(StringDecoder.decode(""), obj);
            ThirdPartyFactory.getStatistics().execUpload(context, StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPageHideStatistics(String pageName, long pageTime) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), pageName);
            obj.put(StringDecoder.decode(""), pageTime);
            doStatistics(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doLaunchStatistics() {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
            payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IModuleSceneAdService iadService = ModuleService.getService(IModuleSceneAdService.class);
        iadService.trackEvent(StringDecoder.decode(""), payload);
    }

    public void doAppStartStatistics() {
        doStatistics(StringDecoder.decode(""), (JSONObject) null);
    }

    public void doPopWindowName(String popName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), popName);
            doStatistics(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doClickStatistics(String pageName, String eventName, String value) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), eventName);
            if (!TextUtils.isEmpty(value)) {
                obj.put(StringDecoder.decode(""), value);
            }
            if (!TextUtils.isEmpty(pageName)) {
                obj.put(StringDecoder.decode(""), pageName);
            }
            doStatistics(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doWidgetEvent(String eventName, String eventValue) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), eventName);
            object.put(StringDecoder.decode(""), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics(StringDecoder.decode(""), object);
    }

    public void uploadActivityShow(String activityEntrance, String activitySimpleName){
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), activityEntrance);
            object.put(StringDecoder.decode(""), activitySimpleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics(StringDecoder.decode(""), object);
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = new ActivityTracker();
        }
        ActivityTracker.instance.activities.add(activitySimpleName);
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = new ActivityTracker();
        }
        ActivityTracker tracker = ActivityTracker.instance;
        Context appContext = BaseApplicationProxy.getContext();
        // warn when the activity name is empty or was not recorded
        if (TextUtils.isEmpty(activitySimpleName) || !tracker.activities.contains(activitySimpleName)) {
            LogUtils.logw(null, appContext.getResources().getString(R.string.activity_show_invalid_activity, activitySimpleName));
        }
    }


    public static String addEnterFromToLaunchParam(String data, String activityEntrance, String activitySource) {
        String jsonStr = data;
        try {
            JSONObject root = new JSONObject(data);
            JSONObject launchParams = root.optJSONObject(StringDecoder.decode(""));

            if (launchParams == null) {
                launchParams = new JSONObject();
                root.put(StringDecoder.decode(""), launchParams);
            }
            launchParams.put(StringDecoder.decode(""), activityEntrance);
            launchParams.put(StringDecoder.decode(""), activitySource);
            jsonStr = root.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public void doRequestAdConfigStatistic(String productId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), productId);
            doStatistics(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doAdLoadErrorStatistic(int errorCode, String productId, String positionName, String message) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), errorCode);
            obj.put(StringDecoder.decode(""), productId);
            obj.put(StringDecoder.decode(""), positionName);
            if (!TextUtils.isEmpty(message)) {
                obj.put(StringDecoder.decode(""), message);
            }
            doStatistics(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doAdRequestStatistic(int adPlatform, SceneAdRequest request, String positionName, String positionDetail, long duration, Map<String, Object> extras) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), adPlatform);
            obj.put(StringDecoder.decode(""), request.getAdProductId());
            obj.put(StringDecoder.decode(""), positionName);
            obj.put(StringDecoder.decode(""), positionDetail);
            obj.put(StringDecoder.decode(""), request.getActivityEntrance());
            obj.put(StringDecoder.decode(""), request.getActivitySource());
            WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
            String city = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
            obj.put(StringDecoder.decode(""), city);
            if (duration > 0L) {
                obj.put(StringDecoder.decode(""), duration);
            }
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            doStatistics(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doAdErrorStat(int errorCode, String productId, String positionName, String result, String message) {
        AdStatisticController.getInstance(context).adErrorStat(errorCode, message, productId, result, positionName);
    }

    public void doAdShowStatistics(SceneAdRequest request, String adSource, String positionName, int adPlatform, @Nullable Map<String, Object> platformInfo, Map<String, Object> extras) {
        AdStatisticController.getInstance(context).adShowed(request, adSource, positionName, adPlatform, platformInfo, extras);
    }

    public void doAdShowStatistics(SceneAdRequest request, String adSource, String positionName, int adPlatform, @Nullable Map<String, Object> platformInfo) {
        AdStatisticController.getInstance(context).adShowed(request, adSource, positionName, adPlatform, platformInfo);
    }

    public void doAdVideoStatistics(String adSource, String positionName, String productId, int adPlatform, @Nullable Map<String, Object> bidInfo) {
        AdStatisticController.getInstance(context).adVideo(productId, adSource, positionName, adPlatform, bidInfo);
    }

    public void doAdClickStatistics(SceneAdRequest request, String adSource, String positionName, int adPlatform, @Nullable Map<String, Object> bidInfo, Map<String, Object> extras) {
        AdStatisticController.getInstance(context).adClicked(request, adSource, positionName, adPlatform, bidInfo, extras);
    }

    public void doAdClickStatistics(SceneAdRequest request, String adSource, String positionName, int adPlatform, @Nullable Map<String, Object> bidInfo) {
        AdStatisticController.getInstance(context).adClicked(request, adSource, positionName, adPlatform, bidInfo);
    }


    public void doPlayMiniGameEven(String gameName, JSONObject object) {
        try {
            if (object == null) {
                object = new JSONObject();
            }
            object.put(StringDecoder.decode(""), gameName);
            doStatistics(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doMiniGameEven(String gameName, JSONObject object) {
        try {
            if (object == null) {
                object = new JSONObject();
            }
            object.put(StringDecoder.decode(""), gameName);
            doStatistics(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    public void doStatistics(String eventName, JSONObject data) {

        IModuleSceneAdService iadService = ModuleService.getService(IModuleSceneAdService.class);
        boolean isAndroidIdDisable = iadService.isDisableAndroidId();
        if (isAndroidIdDisable) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventName, data));
            return;
        }

        uploader.uploadEvent(eventName, data);
    }

    public void doStatistics(String evt, Map<?, ?> params) {
        try {
            JSONObject obj = params == null ? null : new JSONObject(params);
            doStatistics(evt, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void uploadPackages() {
    }


    public class PendingEvent {
        public String eventName;
        public JSONObject params;
        public PendingEvent(String evt, JSONObject data) {
            eventName = evt;
            params = data;
        }
    }

    public void uploadAdShowStatisticsToKuaiShou(String callBackUrl, long timeStamp) {
        if (TextUtils.isEmpty(callBackUrl) || timeStamp <= 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
        } else {
            Calendar callBackCal = Calendar.getInstance();
            callBackCal.setTimeInMillis(timeStamp);
            Calendar todayCal = Calendar.getInstance();
            boolean act = callBackCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)
                    && callBackCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR);
            if (!act) {
                LogUtils.logw(null, StringDecoder.decode(""));
            } else {
                Uri.Builder builder = Uri.parse(callBackUrl).buildUpon();
                builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
                String curTimeStamp = String.valueOf(System.currentTimeMillis());
                builder.appendQueryParameter(StringDecoder.decode(""), curTimeStamp);
                String url = builder.build().toString();
                LogUtils.logi(null, StringDecoder.decode("") + url);
                uploader.uploadUrl(url);
            }
        }
    }
}
