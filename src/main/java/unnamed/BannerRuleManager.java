package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.XmLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告规则管理类
 */
public class BannerRuleManager {
    //banner广告列表
    private Map<String, BannerAdController> bannerMap;

    public void init() {
        bannerMap = new HashMap<>();
    }

    /**
     * 获取对应的广告,没有则创建
     */
    private BannerAdController getOrCreateBanner(String positionId) {
        BannerAdController bannerAd = bannerMap.get(positionId);
        if (bannerAd == null) {
            bannerAd = BannerAdController.newInstance(AppActivity.instance, positionId);
            if (bannerAd != null) {
                bannerMap.put(positionId, bannerAd);
            }
        }
        return bannerAd;
    }

    /**
     * 加载广告
     */
    public void loadBanner(String positionId) {
        BannerAdController bannerAd = getOrCreateBanner(positionId);
        if (bannerAd == null) {
            XmLogger.error("BannerRule::loadBannerAd->创建广告失败！！" + positionId);
            JsBridge.getInstance().invoke("xm_jsbridge_loadbannerback_" + positionId + "('fail')");
        }else {
            bannerAd.load();
        }
    }

    /**
     * 展示广告
     */
    public void showBanner(String positionId) {
        BannerAdController bannerAd = getOrCreateBanner(positionId);
        if (bannerAd == null) {
            XmLogger.error("BannerRule::loadBannerAd->创建广告失败！！" + positionId);
            JsBridge.getInstance().invoke("xm_jsbridge_showbannerback_" + positionId + "('error')");
        }else {
            bannerAd.refresh();
        }
    }

    /**
     * 销毁广告,positionId为空时销毁全部
     */
    public void destroyBanner(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            if (bannerMap != null && bannerMap.size() > 0) {
                for (String key : bannerMap.keySet()) {
                    bannerMap.get(key).close();
                }
            }
        }else {
            BannerAdController bannerAd = bannerMap.get(positionId);
            if (bannerAd != null) {
                bannerAd.close();
            }
        }
    }

}
