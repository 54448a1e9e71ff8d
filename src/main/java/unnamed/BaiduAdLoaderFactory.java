package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * Maps a Baidu ad source and ad type to a loader class. The ad types follow the CSJ factory's numbering.
 */
public class BaiduAdLoaderFactory {

    public static final String SOURCE_TYPE = "baidu";

    public static AdLoader createAdLoader(Context context, AdSourceConfig sourceConfig,
                                          PositionConfigBean.PositionConfigItem ad,
                                          AdEventListener adEventListener,
                                          AdRequestCallback adRequestCallback, String reqId) {
        if (sourceConfig == null || ad == null || !SOURCE_TYPE.equals(sourceConfig.getSourceType())) {
            return null;
        }
        switch (ad.getAdType()) {
            case 2:
                return new BaiduRewardVideoAd(context, sourceConfig, ad, adEventListener, adRequestCallback, reqId);
            case 4:
                return new BaiduFeedAd(context, sourceConfig, ad, adEventListener, adRequestCallback, reqId);
            case 5:
                return new BaiduFullScreenAd(context, sourceConfig, ad, adEventListener, adRequestCallback, reqId);
            default:
                return null;
        }
    }
}
