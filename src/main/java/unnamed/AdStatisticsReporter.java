package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.statistics.bean.AdReportBean;
import com.telmeno.core.adcore.ad.statistics.bean.FullStatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    // 调试输出使用的日志标签
    public static String TAG;
    // 错误码白名单：命中时仍然上报
    private static final Map<Integer, String> codeWhiteList = new HashMap<>();
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private static AdStatisticsReporter getInstance() {
        return AdStatisticsReporter.SingletonHolder.INSTANCE;
    }

    private final Map<String, Object> commonParams = buildDeviceParams();



    static {
        codeWhiteList.put(310001, StringDecoder.decode(""));
        codeWhiteList.put(40021, StringDecoder.decode(""));
        codeWhiteList.put(40006, StringDecoder.decode(""));
        codeWhiteList.put(40004, StringDecoder.decode(""));
        codeWhiteList.put(40003, StringDecoder.decode(""));
        codeWhiteList.put(20001, StringDecoder.decode(""));
        codeWhiteList.put(6000, StringDecoder.decode(""));
        codeWhiteList.put(5004, StringDecoder.decode(""));
        codeWhiteList.put(200, "");

    }

    private AdStatisticsReporter() {
    }

    public static void setLimitInfo(StatisticsAdBean adBean, PositionConfigBean positionConfig) {
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            String msg = StringDecoder.decode("") + positionConfig.getLimitStg();
            LogUtils.logi(StringDecoder.decode(""), msg);
            adBean.setLimitStg(positionConfig.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdCoreContext.isDebug()) {
                String msg = StringDecoder.decode("") + JSON.toJSONString(positionConfig.getLimitAdId());
                LogUtils.logi(StringDecoder.decode(""), msg);
            }
            adBean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebug()) {
                String msg = StringDecoder.decode("") + JSON.toJSONString(positionConfig.getLimitPlatform());
                LogUtils.logi(StringDecoder.decode(""), msg);
            }
            adBean.setLimitPlatform(positionConfig.getLimitPlatform());
        }

    }


    private JSONObject buildCommonData(String event, JSONObject data) throws JSONException {
        JSONObject jsonObject = new JSONObject(commonParams);
        String channelCode = AdCoreContext.getChannel();
        jsonObject.put(StringDecoder.decode(""), channelCode);

        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUser = userService.getWxUserInfo();

        String currentCity = null;
        if (wxUser != null) {
            currentCity = wxUser.getCurrentCity();
        }
        jsonObject.put(StringDecoder.decode(""), currentCity);

        String ts = new Timestamp(System.currentTimeMillis()).toString();
        jsonObject.put(StringDecoder.decode(""), ts);

        StatisticsDataAUtils.mergeJSONObject(data, jsonObject);

        boolean isDefault = channelCode.equals(StringDecoder.decode(""));
        jsonObject.put(StringDecoder.decode(""), isDefault);

        jsonObject.put(
                StringDecoder.decode("")
                , channelCode);

        jsonObject.put(StringDecoder.decode(""), true);

        if (AdCoreContext.isDebug()) {
            JSONObject jsonObj = new JSONObject();
            if (event.startsWith(StringDecoder.decode("")))
                jsonObj.put(event, data);
            else
                jsonObj.put(event, jsonObject);
            LogUtils.logd(TAG, JsonUtils.formatJson(jsonObj.toString()));
        }

        return jsonObject;
    }
    private static void fillPositionInfo(StatisticsAdBean bean, JSONObject jsonObj)
    {
        try {
            jsonObj.put(StringDecoder.decode(""), bean.getPositionId());
            jsonObj.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObj.put(StringDecoder.decode(""), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            if (!TextUtils.isEmpty(vAdPosId)) {
                jsonObj.put(StringDecoder.decode(""), vAdPosId);
                jsonObj.put(StringDecoder.decode(""), bean.getvAdPosName());
            } else {
                jsonObj.put(StringDecoder.decode(""), bean.getAdPosId());
                jsonObj.put(StringDecoder.decode(""), bean.getAdPosName());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getAdPosName());
            jsonObj.put(StringDecoder.decode(""), bean.getAdPositionType());
            jsonObj.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
            jsonObj.put(StringDecoder.decode(""), bean.getShowLimit());
            jsonObj.put(StringDecoder.decode(""), bean.getEcpmLimit());
            jsonObj.put(StringDecoder.decode(""), AdConfigCenter.getInstance().getReplaceId());
            jsonObj.put(StringDecoder.decode(""), AdCoreContext.getParams().getVersion());
            jsonObj.put(StringDecoder.decode(""), bean.getLoadMode());
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObj.put(StringDecoder.decode(""), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObj.put(StringDecoder.decode(""), bean.getPlacementRequestId());
            }
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null)
            {
                WxUserLoginResult wxUser = userService.getWxUserInfo();
                if (wxUser != null) {
                    String currentIp = wxUser.getCurrentIp();
                    String currentCity = wxUser.getCurrentCity();
                    jsonObj.put(StringDecoder.decode(""), currentIp);
                    jsonObj.put(StringDecoder.decode(""), currentCity);
                }
            }
            jsonObj.put(StringDecoder.decode(""), bean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void reportEmpty(StatisticsAdBean bean) {
    }

    public static void reportAdPosition(StatisticsAdBean bean) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObj.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObj.put(StringDecoder.decode(""), AdConfigCenter.getInstance().getReplaceId());
            jsonObj.put(StringDecoder.decode(""), AdCoreContext.getParams().getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(jsonObj, bean);
        getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
    }



    public static void reportErrorCode(int errorCode, String errorMsg) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(""), errorCode);
            jsonObj.put(StringDecoder.decode(""), errorMsg);
            sendStatistic(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
        }
    }

    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    public static void reportBidResult(StatisticsAdBean bean, boolean isWin, int price) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(""), StringDecoder.decode(isWin ? "" : ""));
            jsonObj.put(StringDecoder.decode(""), String.valueOf(price));
            jsonObj.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObj.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObj.put(StringDecoder.decode(""), bean.getAdEcpm());
            if (!TextUtils.isEmpty(bean.getReqSessionId())) {
                jsonObj.put(StringDecoder.decode(""), bean.getReqSessionId());
            } else if (TextUtils.isEmpty(bean.getSessionId())) {
                jsonObj.put(StringDecoder.decode(""), "");
            } else {
                jsonObj.put(StringDecoder.decode(""), bean.getSessionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(jsonObj, bean);
        getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
    }


    public static void reportConfigResult(StatisticsAdBean bean) {
        JSONObject jsonObj = new JSONObject();
        try {
            fillPositionInfo(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getStgId());
            jsonObj.put(StringDecoder.decode(""), bean.getStgName());
            jsonObj.put(StringDecoder.decode(""), bean.getConfigResultCode());
            jsonObj.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            jsonObj.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            jsonObj.put(StringDecoder.decode(""), bean.getAdError());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObj.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObj.put(StringDecoder.decode(""), bean.getAutoStrategyType());
            jsonObj.put(StringDecoder.decode(""), bean.getAutoStrategyVersion());
            fillLimitParams(jsonObj, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(jsonObj, bean);
        getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
    }

    public static void reportStgConfig(StatisticsAdBean bean) {
        JSONObject jsonObj = new JSONObject();
        try {
            fillPositionInfo(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getStgType());
            jsonObj.put(StringDecoder.decode(""), bean.getStgId());
            jsonObj.put(StringDecoder.decode(""), bean.getStgName());
            jsonObj.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObj.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObj.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObj.put(StringDecoder.decode(""), bean.getConfigResultCode());
            jsonObj.put(StringDecoder.decode(""), bean.getConfigResultMessage());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObj.put(StringDecoder.decode(""), bean.getSessionId());
            fillLimitParams(jsonObj, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(jsonObj, bean);
        getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
    }

    public static void sendStatistic(String eventName, JSONObject data) {
        getInstance().sendEvent(eventName, data);
    }



    public static void reportShow(StatisticsAdBean bean, String cachePoolStr, int impressionType, String impressionOrder) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), impressionType);
            if (!TextUtils.isEmpty(impressionOrder)) {
                jsonObj.put(StringDecoder.decode(""), impressionOrder);
            }
            if (!TextUtils.isEmpty(cachePoolStr)) {
                jsonObj.put(StringDecoder.decode(""), cachePoolStr);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObj.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObj.put(StringDecoder.decode(""), bean.getImpressionOrder());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObj.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            jsonObj.put(StringDecoder.decode(""), bean.getTotalImpTimes());
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportImpression(StatisticsAdBean bean, FullStatisticsAdBean fullStatisticsAdBean, int code, String message) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), code);
            jsonObj.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObj.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObj.put(StringDecoder.decode(""), bean.getImpressionOrder());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObj.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            long impressingTake = bean.getAdImpressingTake();
            if (impressingTake > 0)
                jsonObj.put(StringDecoder.decode(""), impressingTake);
            jsonObj.put(StringDecoder.decode(""), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason()))
                jsonObj.put(StringDecoder.decode(""), bean.getFetchLocalStgReason());
            if (fullStatisticsAdBean != null) {
                if (!TextUtils.isEmpty(fullStatisticsAdBean.getSessionId())) {
                    jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getSessionId());
                }
                if (fullStatisticsAdBean.getResultOrNull() != null) {
                    jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getResultOrNull());
                }
            }
            jsonObj.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            jsonObj.put(StringDecoder.decode(""), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getIsSameResource());
            }
            jsonObj.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(AdCoreContext.getApplication()));
            jsonObj.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(AdCoreContext.getApplication()));
            jsonObj.put(StringDecoder.decode(""), NetUtil.isVPN());
            if (bean.getCachePrice() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getCachePrice());
            }

            fillEventData(jsonObj, bean);
            fillBidInfo(jsonObj, bean, true);
            if (code == 200) {
                getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
            } else {
                getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void reportClick(StatisticsAdBean bean) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getAdClickTake());
            jsonObj.put(StringDecoder.decode(""), bean.isInstall());
            if (bean.getIsCilckSame() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void reportInstallClick(StatisticsAdBean bean) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getAdClickTake());
            jsonObj.put(StringDecoder.decode(""), bean.isInstall());
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInWhiteList(int errCode, String errMessage) {
        if (codeWhiteList.containsKey(errCode)) {
            String message = codeWhiteList.get(errCode);
            if (TextUtils.isEmpty(message)) {
                return true;
            }//如果只是code作为白名单
            String separator = StringDecoder.decode("");
            if (message != null && message.contains(separator))//如果还包含code和message 作为白名单
            {
                String[] messageArray = message.split(separator);
                for (String str : messageArray) {
                    if (str.equals(errMessage)) return true;
                }
            } else if (message != null && message.equals(errMessage)) {
                return true;
            }
        }
        return false;
    }

    public static void reportSource(StatisticsAdBean bean, int errCode, String errMessage) {
        if (bean == null)   return;
        if (bean.isSourceRequestUpload() == false) {
            if (AdCoreContext.isDebug()) {
                try {
                    JSONObject jsonObj = new JSONObject();
                    fillBaseParams(bean, jsonObj);
                    jsonObj.put(StringDecoder.decode(""), errCode);
                    jsonObj.put(StringDecoder.decode(""), errMessage);
                    jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0)
                        jsonObj.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        jsonObj.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                    }
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    obj.put(StringDecoder.decode(""), jsonObj);
                    LogUtils.logd(TAG, JsonUtils.formatJson(obj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (bean.getStgType().equals(StringDecoder.decode("")) || bean.getStgType().equals(StringDecoder.decode(""))) {
            String priority = bean.getPriority();
            if (StringDecoder.decode("").equals(priority)) {
                LogUtils.logi(TAG, StringDecoder.decode(""));
            } else {
                boolean inWhiteList = isInWhiteList(errCode, errMessage);
                if (inWhiteList == false) {
                    if (AdCoreContext.isDebug()) {
                        try {
                            JSONObject jsonObj = new JSONObject();
                            fillBaseParams(bean, jsonObj);
                            jsonObj.put(StringDecoder.decode(""), errCode);
                            jsonObj.put(StringDecoder.decode(""), errMessage);
                            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
                            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0)
                                jsonObj.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                jsonObj.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject obj = new JSONObject();
                            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            obj.put(StringDecoder.decode(""), jsonObj);
                            LogUtils.logd(TAG, JsonUtils.formatJson(obj.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }
        }
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), errCode);
            jsonObj.put(StringDecoder.decode(""), errMessage);
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0)
                jsonObj.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
            if (bean.getS2SRequestMaterialTake() > 0) {
                jsonObj.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
            }
            if(bean.getCachePrice() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getCachePrice());
            }
            if (!TextUtils.isEmpty(bean.getBidType())) {
                jsonObj.put(StringDecoder.decode(""), bean.getBidType());
            }
            fillBidInfo(jsonObj, bean, false);
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static void fillLimitParams(JSONObject jsonObject, StatisticsAdBean bean) throws JSONException {
        if (!TextUtils.isEmpty(bean.getLimitStg()))
            jsonObject.put(StringDecoder.decode(""), bean.getLimitStg());
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0)
            jsonObject.put(StringDecoder.decode(""), bean.getLimitAdId());
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0)
            jsonObject.put(StringDecoder.decode(""), bean.getLimitPlatform());
    }
    private static void fillBidInfo(JSONObject jsonObj,StatisticsAdBean bean,boolean needLogConfigWtf) throws JSONException {
        if (!TextUtils.isEmpty(bean.getBidRange())) {
            jsonObj.put(StringDecoder.decode(""), bean.getBidRange());
        }
        if (bean.getBidPrice() >= 0) {
            jsonObj.put(StringDecoder.decode(""), bean.getBidPrice());
        }
        jsonObj.put(StringDecoder.decode(""), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            jsonObj.put(StringDecoder.decode(""), bean.getWtfRange());
            jsonObj.put(StringDecoder.decode(""), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            jsonObj.put(StringDecoder.decode(""), bean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(bean.getAutoStrategyVersion())) {
            jsonObj.put(StringDecoder.decode(""), bean.getAutoStrategyVersion());
        }
        if (needLogConfigWtf) {
            jsonObj.put(StringDecoder.decode(""), bean.getAutoConfigWtfCount());
        }
        jsonObj.put(StringDecoder.decode(""), bean.getAutoStrategyType());
    }

    public static void reportAdResult(FullStatisticsAdBean fullStatisticsAdBean) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPosId());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getSessionId());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObj);
    }

    public static void reportAdInfo(FullStatisticsAdBean fullStatisticsAdBean) {
        JSONObject jsonObj = new JSONObject();
        try {
            fillAdInfo(fullStatisticsAdBean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getTake());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getResult());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObj);
    }



    public static void reportAdStatistics(FullStatisticsAdBean fullStatisticsAdBean) {
        JSONObject jsonObj = new JSONObject();
        try {
            fillAdInfo(fullStatisticsAdBean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getStatus());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getCode());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getMessage());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getReportType());

            long duration = fullStatisticsAdBean.getDuration();
            if (duration > 0) {
                jsonObj.put(StringDecoder.decode(""), duration);
            }
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getPrepareTake());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getStgTake());
            int resultCode = fullStatisticsAdBean.getResultCode();
            jsonObj.put(StringDecoder.decode(""), resultCode >= 0 ? resultCode : StringDecoder.decode(""));
            int S2SPriceTime = fullStatisticsAdBean.getS2SPriceTime();
            jsonObj.put(StringDecoder.decode(""), S2SPriceTime > 0 ? S2SPriceTime : -1);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(
                    ""));

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode("") + StringDecoder.decode("") +
                    StringDecoder.decode("") + fullStatisticsAdBean.getPrepareTake() + StringDecoder.decode("") +
                    StringDecoder.decode("") + StringDecoder.decode("") + fullStatisticsAdBean.getStgTake() + StringDecoder.decode("") +
                    StringDecoder.decode("") + StringDecoder.decode("") + resultCode + StringDecoder.decode("") +
                    StringDecoder.decode("") + StringDecoder.decode("") + S2SPriceTime + StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(
                    ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObj);
    }

    public static void reportKeyValue(String key, String value) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(""), key);
            jsonObj.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObj);
    }

    public static void reportRewardRequest(StatisticsAdBean bean) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRewardTake());
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportRequestTime(StatisticsAdBean bean) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportLimit(StatisticsAdBean bean, int limitType) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObj.put(StringDecoder.decode(""), limitType);
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportRewardShow(StatisticsAdBean bean) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRewardTake());
            if (bean.getIsShowWithView() != null)
                jsonObj.put(StringDecoder.decode(""), bean.getIsShowWithView());
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportRewardError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), errorInfo.getCode());
            jsonObj.put(StringDecoder.decode(""), errorInfo.getMessage());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRewardTake());
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportCloseReward(StatisticsAdBean bean) {
        if (bean == null)   return;
        JSONObject jsonObj = new JSONObject();
        try {
            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdCloseTake());
            if (bean.getIsCilckSame() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPlacementFail(StatisticsAdBean bean, int retryCount) {
        if (bean == null) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        String msg = StringDecoder.decode("") + bean.getPlacementId() + StringDecoder.decode("");
        LogUtils.logd(StringDecoder.decode(""), msg);
        JSONObject jsonObj = new JSONObject();
        try {

            fillBaseParams(bean, jsonObj);
            jsonObj.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObj.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObj.put(StringDecoder.decode(""), String.valueOf(retryCount));
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void reportBean(AdReportBean adBean) {
        String json = JSON.toJSONString(adBean, new ClassExcludeFilter(adBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportFinalStats(StatisticsAdBean bean, long startTime, long endTime, long totalTime) {
        JSONObject jsonObj = new JSONObject();
        try {
            fillPositionInfo(bean, jsonObj);
            fillBidInfo(jsonObj,bean,true);
            jsonObj.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObj.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObj.put(StringDecoder.decode(""), bean.getStgId());
            jsonObj.put(StringDecoder.decode(""), bean.getStgName());
            jsonObj.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObj.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObj.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObj.put(StringDecoder.decode(""), bean.getStgType());
            int fillCount = bean.getFillCount();
            jsonObj.put(StringDecoder.decode(""), fillCount);
            if (fillCount == 0) {
                jsonObj.put(StringDecoder.decode(""), 0);
                jsonObj.put(StringDecoder.decode(""), 0);
            } else {
                jsonObj.put(StringDecoder.decode(""), bean.getAdEcpm());
                jsonObj.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(""), bean.getPriority());
            jsonObj.put(StringDecoder.decode(""), bean.getWeight());
            jsonObj.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            jsonObj.put(StringDecoder.decode(""), startTime);
            jsonObj.put(StringDecoder.decode(""), endTime);
            jsonObj.put(StringDecoder.decode(""), totalTime);
            jsonObj.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObj.put(StringDecoder.decode(""), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason()))
                jsonObj.put(StringDecoder.decode(""), bean.getFetchLocalStgReason());
            jsonObj.put(StringDecoder.decode(""), bean.getCachePlacementId());
            jsonObj.put(StringDecoder.decode(""), bean.getCacheSourceId());
            if (bean.getCachePlacementEcpm() != -1.0) {
                jsonObj.put(StringDecoder.decode(""), bean.getCachePlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getCachePlacementPriority());
            jsonObj.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
            jsonObj.put(StringDecoder.decode(""), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1.0) {
                jsonObj.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority());
            if (bean.getCacheTake() > 0)
                jsonObj.put(StringDecoder.decode(""), bean.getCacheTake());
            jsonObj.put(StringDecoder.decode(""), bean.getLimitType());
            if (!TextUtils.isEmpty(bean.getLimitStg()))
                jsonObj.put(StringDecoder.decode(""), bean.getLimitStg());
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0)
                jsonObj.put(StringDecoder.decode(""), bean.getLimitAdId());
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0)
                jsonObj.put(StringDecoder.decode(""), bean.getLimitPlatform());
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                jsonObj.put(StringDecoder.decode(""), bean.getMSessionId());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getPreloadType());
            jsonObj.put(StringDecoder.decode(""), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObj.put(StringDecoder.decode(""), bean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObj.put(StringDecoder.decode(""), bean.getPredictId());
            }
            if (bean.getHasAutoConfig() != null)
                jsonObj.put(StringDecoder.decode(""), bean.getHasAutoConfig());
            if (bean.getCachePrice() != null) {
                jsonObj.put(StringDecoder.decode(""), bean.getCachePrice());
            }
            jsonObj.put(StringDecoder.decode(""), bean.getConfigWtfFillCount());

            fillLimitParams(jsonObj, bean);
            fillEventData(jsonObj, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), jsonObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Map<String, Object> buildDeviceParams() {
        HashMap<String, Object> deviceParams = new HashMap<String, Object>();
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));

        //系统版本号
        String deviceSystemVersion = Build.VERSION.RELEASE;
        deviceParams.put(StringDecoder.decode(""),
                deviceSystemVersion == null ? StringDecoder.decode("") : deviceSystemVersion);
        deviceParams.put(StringDecoder.decode(""),
                deviceSystemVersion == null ? StringDecoder.decode("") : deviceSystemVersion);

        deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceModel());
        deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceModel());

        //设备品牌
        String brand = Build.BRAND;
        deviceParams.put(StringDecoder.decode(""), brand);

        //设备型号
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
            deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            deviceParams.put(StringDecoder.decode(""), model.trim());
            deviceParams.put(StringDecoder.decode(""), model.trim());
        }

        // 应用版本信息
        try {
            PackageInfo packageInfo = AdCoreContext.getApplication().getPackageManager()
                    .getPackageInfo(AdCoreContext.getApplication().getPackageName(), 0);
            deviceParams.put(StringDecoder.decode(""), packageInfo.versionName);
            deviceParams.put(StringDecoder.decode(""), packageInfo.versionCode);
            deviceParams.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
        }

        //设备分辨率
        int screenWidth;
        int screenHeight;
        DisplayMetrics dm = AdCoreContext.getApplication().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdCoreContext.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int screenOrientation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(screenOrientation,
                    screenWidth, screenHeight));
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(screenOrientation,
                    screenWidth, screenHeight));
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(screenOrientation,
                    screenWidth, screenHeight));
            deviceParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(screenOrientation,
                    screenWidth, screenHeight));
        } catch (Exception e) {
            deviceParams.put(StringDecoder.decode(""), screenWidth);
            deviceParams.put(StringDecoder.decode(""), screenHeight);
            deviceParams.put(StringDecoder.decode(""), screenWidth);
            deviceParams.put(StringDecoder.decode(""), screenHeight);
        }

        String deviceId = Machine.getDeviceAndroidId(AdCoreContext.getApplication());
        if (!TextUtils.isEmpty(deviceId)) {
            deviceParams.put(StringDecoder.decode(""), deviceId);
            deviceParams.put(StringDecoder.decode(""), deviceId);
        }

        deviceParams.put(StringDecoder.decode(""), AdCoreContext.getProductId());
        deviceParams.put(StringDecoder.decode(""), 23612);
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));

        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceParams.put(StringDecoder.decode(""), StringDecoder.decode(""));

        return Collections.unmodifiableMap(deviceParams);
    }

    private static void fillEventData(JSONObject jsonObj, StatisticsAdBean bean) {
        if(bean.getEventDataJsonObject() != null){
            StatisticsDataAUtils.mergeJSONObject(bean.getEventDataJsonObject(), jsonObj);
        }
    }

    private static void fillAdInfo(FullStatisticsAdBean fullStatisticsAdBean,
                                   JSONObject jsonObj) throws JSONException {
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPosId());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getSessionId());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdTag());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPosName());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPositionType());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPositionTypeName());
        if(TextUtils.isEmpty(fullStatisticsAdBean.getVAdPosId())){
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPosId());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdPosName());
        }else{
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getVAdPosId());
            jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getVAdPosName());
        }
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getStgId());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getStgName());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getCrowdId());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdStatus());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdEcpm());
        jsonObj.put(StringDecoder.decode(""), fullStatisticsAdBean.getAdEcpmReveal());
    }

    private static void fillBaseParams(StatisticsAdBean bean, JSONObject jsonObject) {
        fillPositionInfo(bean,jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getMediation());
            jsonObject.put(StringDecoder.decode(""), bean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            long take = bean.getStratifyBestWaiting();
            if (take != -1) {
                jsonObject.put(StringDecoder.decode(""), take);
            }
            if (!TextUtils.isEmpty(bean.getAderIds()))
                jsonObject.put(StringDecoder.decode(""), bean.getAderIds());
            if (!TextUtils.isEmpty(bean.getAdFromId()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdFromId());
            if (!TextUtils.isEmpty(bean.getAdAppName()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppName());
            if (!TextUtils.isEmpty(bean.getAdAppPackageName()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppPackageName());
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppDeveloperName());
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdvertiser());
            if (!TextUtils.isEmpty(bean.getAdTitle()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdTitle());
            if (!TextUtils.isEmpty(bean.getAdDesc()))
                jsonObject.put(StringDecoder.decode(""), bean.getAdDesc());
            if (bean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), bean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.isSingleAdOpenShare());
            if(!TextUtils.isEmpty(bean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getSourceSessionId());
            }
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionName());
            }
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), bean.getFillType());
                jsonObject.put(StringDecoder.decode(""), bean.getFillAdpos());
            }

            boolean openShareEnabled = AdConfigCenter.isOpenShareEnabled();
            jsonObject.put(StringDecoder.decode(""),bean.isOpenShare());
            if(openShareEnabled){
                Double openShareRate = AdConfigCenter.getOpenShareRate();
                if(openShareRate != null) {
                    jsonObject.put(StringDecoder.decode(""), openShareRate.doubleValue());
                }
            }
            jsonObject.put(StringDecoder.decode(""), bean.isPredict());
            if(!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 上报到统计服务，部分事件同时上报到第三方统计
    public void uploadEvent(String eventName, JSONObject data) {
        try {
            JSONObject params = buildCommonData(eventName, data);
            StatCacheManager.getInstance(AdCoreContext.getApplication()).upload(eventName, params);
            if (eventName.equals(StringDecoder.decode(""))
                    || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(AdCoreContext.getApplication(), eventName, params);
            }
        } catch (JSONException e) {
        }
    }

    public void sendEvent(String eventName, JSONObject data) {
        try {
            JSONObject params = buildCommonData(eventName, data);
            StatCacheManager.getInstance(AdCoreContext.getApplication()).upload(eventName, params);
        } catch (JSONException e) {
        }
    }

}
