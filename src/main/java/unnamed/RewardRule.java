package unnamed;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.XmLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRule {
    private String userId;
    private String extraData;
    private float ratio;
    private String adLabel;
    private String slotCode;
    private Map<String, RewardVideoController> adCache;

    private RewardVideoController getOrCreateAd(String codeId) {
        RewardVideoController ad = adCache.get(codeId);
        if (ad == null) {
            ad = RewardVideoController.newInstance(AppActivity.instance, codeId);
            if (ad != null) {
                adCache.put(codeId, ad);
            }
        }
        return ad;
    }

    public String getCodeA6() {
        try {
            String str = ConfigManager.getInstance().getConfig(null).getString("rewardads_high_A6");
            JSONObject json = new JSONObject(str);
            return json.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getExtraData() {
        return extraData;
    }

    public float getRatio() {
        return ratio;
    }

    public String getCodeHigh() {
        try {
            String str = ConfigManager.getInstance().getConfig(null).getString("rewardads_high");
            JSONObject json = new JSONObject(str);
            return json.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getUserId() {
        return userId;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public String getSlotCode() {
        return slotCode;
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (String key : adCache.keySet()) {
            RewardVideoController ad = adCache.get(key);
            JSONObject adInfo = ad.getAdInfo();
            if (adInfo != null) {
                array.put(adInfo);
            }
        }
        return array;
    }

    public void init() {
        adCache = new HashMap<>();
    }

    public void loadRewardVideo(String codeId) {
        RewardVideoController ad = getOrCreateAd(codeId);
        if (ad == null) {
            XmLogger.log("RewardRule::loadRewardVideoAd->创建广告失败！！" + codeId);
            JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + codeId + "('error')");
            return;
        }
        ad.preloadAd(codeId);
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public void setSlotCode(String slotCode) {
        this.slotCode = slotCode;
    }

    public void showRewardVideo(String codeId, boolean reloadIfNotValid, double minEcpm, int reloadIfTriesCount, String customToastText, String successfulReward) {
        RewardVideoController ad = getOrCreateAd(codeId);
        if (ad == null) {
            XmLogger.log("RewardRule::showRewardedVideoAd->创建广告失败！！" + codeId);
            JsBridge.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + codeId + "('error')");
            return;
        }
        ad.setMinEcpm(minEcpm);
        ad.setReloadPending(reloadIfNotValid);
        ad.setMaxReloadCount(reloadIfTriesCount);
        ad.setVideoToastText(successfulReward);
        ad.setCustomToastText(customToastText);
        ad.showAd(codeId);

        // 刷新激励视频缓存
        AdConfigManager.getInstance().getRewardCache().load(null);
    }
}
