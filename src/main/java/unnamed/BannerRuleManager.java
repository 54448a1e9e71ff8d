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
    private BannerAdController getOrCreateBanner(String rule) {
        BannerAdController bannerAd = bannerMap.get(rule);
        if (bannerAd == null) {
            bannerAd = BannerAdController.newInstance(AppActivity.instance, rule);
            if (bannerAd != null) {
                bannerMap.put(rule, bannerAd);
            }
        }
        return bannerAd;
    }

    /**
     * 加载广告
     */
    public void loadBanner(String rule) {
        BannerAdController bannerAd = getOrCreateBanner(rule);
        if (bannerAd == null) {
            XmLogger.error("BannerRule::loadBannerAd->创建广告失败！！" + rule);
            JsBridge.getInstance().invoke("xm_jsbridge_loadbannerback_" + rule + "('fail')");
        }else {
            bannerAd.load();
        }
    }

    /**
     * 展示广告
     */
    public void showBanner(String rule) {
        BannerAdController bannerAd = getOrCreateBanner(rule);
        if (bannerAd == null) {
            XmLogger.error("BannerRule::loadBannerAd->创建广告失败！！" + rule);
            JsBridge.getInstance().invoke("xm_jsbridge_showbannerback_" + rule + "('error')");
        }else {
            bannerAd.refresh();
        }
    }

    /**
     * 销毁广告,rule为空时销毁全部
     */
    public void destroyBanner(String rule) {
        if (TextUtils.isEmpty(rule)) {
            if (bannerMap != null && bannerMap.size() > 0) {
                for (String key : bannerMap.keySet()) {
                    bannerMap.get(key).close();
                }
            }
        }else {
            BannerAdController bannerAd = bannerMap.get(rule);
            if (bannerAd != null) {
                bannerAd.close();
            }
        }
    }

}
