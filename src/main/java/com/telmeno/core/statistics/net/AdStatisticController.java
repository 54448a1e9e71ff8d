package com.telmeno.core.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.AdStatUploader;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class AdStatisticController {
    public static volatile AdStatisticController instance;
    public AdStatUploader uploader;
    public Context appContext;
    public AdStatisticController(Context context){
        this.appContext = context.getApplicationContext();
        uploader = new AdStatUploader(context.getApplicationContext());
    }

    public static AdStatisticController getInstance(Context context){
        if(instance == null){
            synchronized (AdStatisticController.class){
                if(instance ==null){
                    instance = new AdStatisticController(context);
                }
            }
        }
        return instance;
    }

    public final void reportEvent(String sceneAdId, String adSrc, String adPos, int adLevel,
                             int type, SceneAdRequest adRequest, Map<String,Object> extra, Map<String,Object> _params){
        int sceneAdIdInt = -1;
        try {
            sceneAdIdInt = Integer.parseInt(sceneAdId);
        }catch (Exception e){}
        String eventType = "";
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), sceneAdIdInt);
            params.put(StringDecoder.decode(""), adSrc );
            params.put(StringDecoder.decode(""), type );
            params.put(StringDecoder.decode(""), adPos );
            String adLevelStr = "";
            if(adLevel>0){
                adLevelStr = String.valueOf(adLevel);
            }
            params.put(StringDecoder.decode(""), adLevelStr );
            String adSceneUniqueKey = StringDecoder.decode("");
            String adSceneUniqueId=StringDecoder.decode("");
            if(TextUtils.equals(adSrc, StringDecoder.decode(""))){
                adSceneUniqueId = StringDecoder.decode("");
            }
            params.put(adSceneUniqueKey, adSceneUniqueId);
            if(adRequest != null){
                params.put(StringDecoder.decode(""), adRequest.getActivityEntrance());
                params.put(StringDecoder.decode(""), adRequest.getActivitySource());
            }
            if(extra != null) {
                for(Map.Entry<String, Object> entry: extra.entrySet()){
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            if(_params ==null){
                _params = new HashMap<>();
            }
            IUserService userService = ModuleService.getService(IUserService.class);
            WxUserLoginResult data = userService.getWxUserInfo();
            String cityCode = null;
            if (data != null) {
                cityCode = data.getCurrentCity();
            }

            _params.put(StringDecoder.decode(""), cityCode);
            JSONObject extraJsonObject = new JSONObject(_params);
            params.put(StringDecoder.decode(""), extraJsonObject );
            ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
            int showTimes = configService.getAdShowTimes(appContext);
            if(showTimes > 0) {
                params.put(StringDecoder.decode(""), showTimes);
            }
            int clickTimes = configService.getAdClickTimes(appContext);
            if(clickTimes > 0) {
                params.put(StringDecoder.decode(""), clickTimes);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        switch (type){
            case 0:
                eventType = StringDecoder.decode("");
                break;
            case 1:
                eventType = StringDecoder.decode("");
                break;
            case 3:
                eventType = StringDecoder.decode("");
                break;
            case 4:
                eventType = StringDecoder.decode("");
                break;
            case 5:
                eventType = StringDecoder.decode("");
                break;
        }
        if(!TextUtils.isEmpty(eventType)) {
            JSONObject extra2 = params.optJSONObject(StringDecoder.decode(""));
            if (extra2 != null) {
                params.remove(StringDecoder.decode(""));
                try {
                    Iterator<String> keys = extra2.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, extra2.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ThirdPartyFactory.getStatistics().execUpload(appContext, eventType, params);
        }
    }
    public void adShowed(SceneAdRequest adRequest,
                         String adSrc, String adPos, int adLevel, Map<String,Object> extra){
        reportEvent(adRequest.getSceneAdIdInt(), adSrc, adPos,  adLevel,
                0, adRequest, extra, null);
    }
    public void adShowed(SceneAdRequest adRequest, String adSrc, String adPos,
                  int adLevel, Map<String,Object> extra, Map<String,Object> _params){
        reportEvent(adRequest.getSceneAdIdInt(), adSrc, adPos,  adLevel,
                0, adRequest, extra, _params);
    }

    public void adClicked(SceneAdRequest adRequest,
                          String adSrc, String adPos, int adLevel, Map<String,Object> extra){
        reportEvent(adRequest.getSceneAdIdInt(), adSrc, adPos,  adLevel,
                1, adRequest, extra, null);
    }

    public void adClicked(SceneAdRequest adRequest, String adSrc, String adPos,
                          int adLevel, Map<String,Object> extra, Map<String,Object> _params){
        reportEvent(adRequest.getSceneAdIdInt(), adSrc, adPos,  adLevel,
                1, adRequest, extra, _params);
    }

    public void adVideo(String sceneAdId,
                        String adSrc, String adPos, int adLevel, Map<String,Object> extra){
        reportEvent(sceneAdId, adSrc, adPos,  adLevel, 3, null, extra, null);
    }
    public void adDownload(String sceneAdId,  String adSrc, String adPos, int adLevel, Map<String,Object> extra){
        reportEvent(sceneAdId, adSrc, adPos, adLevel, 4, null, extra, null);
    }
    public void adInstall(String sceneAdId, String adSrc, String adPos, int adLevel, Map<String,Object> extra){
        reportEvent(sceneAdId, adSrc, adPos, adLevel, 2, null, extra, null);
    }
    public void adPreDownload(String sceneAdId, String adPos, int adLevel, Map<String,Object> extra){
        reportEvent(sceneAdId, StringDecoder.decode(""), adPos, adLevel, 5, null, extra, null);
    }

    public void adErrorStat(int errorCode, String errorMsg, String sceneId, String adId, String adPos) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.logd(null, StringDecoder.decode(""));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.loge(null, StringDecoder.decode("") + volleyError.getMessage());
            }
        };
        uploader.uploadAdError(errorCode, errorMsg, sceneId, adId, adPos, listener, errorListener);
    }

}
