package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.XmLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理所有Feed广告
 *
 */
public class ExpressAdManager {
    private Map<String, FeedExpressAd> adCache;

    private FeedExpressAd getOrCreateAd(String adxId) {
        FeedExpressAd ad = adCache.get(adxId);
        if (ad == null) {
            ad = FeedExpressAd.create(AppActivity.instance, adxId);
            if (ad != null) {
                adCache.put(adxId, ad);
            }
        }
        return ad;
    }

    //若传入空，则关闭全部广告，若传入具体ID，则关闭特指广告
    public void destroyAd(String adxId) {
        if (TextUtils.isEmpty(adxId)) {
            if (adCache != null && adCache.size() > 0) {
                for (String key : adCache.keySet()) {
                    FeedExpressAd ad = adCache.get(key);
                    ad.close();
                }
            }

            return;
        }

        FeedExpressAd ad = adCache.get(adxId);
        if (ad != null) {
            ad.close();
        }
    }

    public void initAdCache() {
        adCache = new HashMap<>();
    }

    public void loadAd(String adxId) {
        FeedExpressAd ad = getOrCreateAd(adxId);

        if (ad == null) {
            XmLogger.log("FeedRule::loadExpressAd->创建广告失败！！" + adxId);
            JsBridge.getInstance().invoke("xm_jsbridge_loadexpressback_" + adxId + "('fail')");
            return;
        }

        ad.load();
    }

    public void showAd(String adxId, int opacity, float width, float height) {
        FeedExpressAd ad = getOrCreateAd(adxId);

        opacity = opacity - 30;

        if (ad == null) {
            XmLogger.log("FeedRule::showExpressAd->创建广告失败！！" + adxId);
            JsBridge.getInstance().invoke("xm_jsbridge_showexpressback_" + adxId + "('error')");
            return;
        }

        ad.showAt(opacity, width, height);
    }
}
