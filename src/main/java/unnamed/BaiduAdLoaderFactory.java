/*
 * Picks and builds a loader for one ad position. createAdLoader first checks the source type, then
 * switches on the position's ad type and passes the same six arguments to a new loader each time.
 * A null return means this factory does not handle the request.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * Maps a Baidu ad source and ad type to a loader class. The ad types follow the CSJ factory's numbering (2 reward,
 * 4 feed, 5 full-screen video, 7 splash, 12 interstitial from a feed ad, 16 express feed, 21 second feed); the other
 * Baidu feed loaders take 31 to 33.
 */
public class BaiduAdLoaderFactory {

    /**
     * Compared case-sensitively with the config's source type; only an exact match is handled.
     */
    public static final String SOURCE_TYPE = "baidu";

    public static AdLoader createAdLoader(Context context, AdSourceConfig sourceConfig,
                                          PositionConfigBean.PositionConfigItem ad,
                                          AdEventListener adEventListener,
                                          AdRequestCallback adRequestCallback, String sessionId) {
        // A null config, a null position or any other source type returns null before the ad type
        // is read, instead of throwing.
        if (sourceConfig == null || ad == null || !SOURCE_TYPE.equals(sourceConfig.getSourceType())) {
            return null;
        }
        // Example: source type equal to SOURCE_TYPE with ad type 12 returns a new
        // BaiduInteractionLoader. Ad type 7 is the one case that builds the shared SplashAdLoader
        // rather than a class prefixed with Baidu.
        switch (ad.getAdType()) {
            case 2:
                return new BaiduRewardVideoAd(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 4:
                return new BaiduFeedAd(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 5:
                return new BaiduFullScreenAd(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 7:
                return new SplashAdLoader(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 12:
                return new BaiduInteractionLoader(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 16:
                return new BaiduExpressFeedLoader(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 21:
                return new BaiduFeedAdType21(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 31:
                return new BaiduFeedAdType31(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 32:
                return new BaiduFeedAdType32(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 33:
                return new BaiduFeedAdType33(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            // Any type outside the ten listed, such as 3 or 30, also returns null.
            default:
                return null;
        }
    }
}
