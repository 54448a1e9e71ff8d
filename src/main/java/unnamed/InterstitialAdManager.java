package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.XmLogger;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdManager {
    private Map<String, InterstitialAdBridge> loadedAds;

    private InterstitialAdBridge getOrLoadAd(String adId) {
        InterstitialAdBridge ad = loadedAds.get(adId);
        if (ad == null) {
            ad = InterstitialAdBridge.newInstance(AppActivity.instance,adId);
            if (ad != null) {
                loadedAds.put(adId, ad);
            }
        }
        return ad;
    }

    public void releaseAds(String adId) {
        if (TextUtils.isEmpty(adId)) {
            if (loadedAds != null && loadedAds.size() > 0) {
                for (String adKey : loadedAds.keySet()) {
                    InterstitialAdBridge ad = loadedAds.get(adKey);
                    ad.destroy();
                }
            }
        } else {
            InterstitialAdBridge ad = loadedAds.get(adId);
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    public void initCache() {
        loadedAds = new HashMap<>();
    }

    public void loadInterstitial(String adId) {
        InterstitialAdBridge ad = getOrLoadAd(adId);
        if (ad == null) {
            XmLogger.log("InterActionRule::loadInterstitialAd->创建广告失败！！" + adId);
            JsBridge.getInstance().invoke( "xm_jsbridge_loadinterstitialback_" + adId + "('fail')");
            return;
        }
        ad.load();
    }

    public void showInterstitial(String adId) {
        InterstitialAdBridge ad = getOrLoadAd(adId);
        if (ad == null) {
            XmLogger.log("InterActionRule::showInterActionAd->创建广告失败！！" + adId);
            JsBridge.getInstance().invoke( "xm_jsbridge_showinterstitialback_" + adId + "('error')");
            return;
        }
        ad.show();
    }
}
