package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.gdtcore.GDTSource;

/**
 * Maps a GDT (Tencent) ad source and ad type to a loader class. The ad types follow the other networks' numbers
 * for the same kind: 2 reward video, 4 self-render feed, 7 splash, 15 interstitial, 16 express feed, 21 self-render
 * native (with the app-info lines), 23 banner, 27 full-screen video reported as reward video.
 */
public class GdtAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSourceConfig sourceConfig,
                                          PositionConfigBean.PositionConfigItem ad,
                                          AdEventListener adEventListener,
                                          AdRequestCallback adRequestCallback, String sessionId) {
        // Returns null for any source that is not a GDTSource and for a null item, so callers must
        // check for null.
        if (!(sourceConfig instanceof GDTSource) || ad == null) {
            return null;
        }
        // Any ad type not listed below also gives null.
        switch (ad.getAdType()) {
            case 2:
                return new RewardVideoAdImpl(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 4:
                return new GdtNativeUnifiedAdapter(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 7:
                return new SplashAdController(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 15:
                return new GdtInterstitialAD(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 16:
                return new GdtNativeExpressAd(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            // Type 21 uses a different self-render class from type 4.
            case 21:
                return new TencentNativeAdapter(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            case 23:
                return new QqBannerAd(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            // A full-screen video that reports itself as reward video; see
            // GdtFullScreenRewardVideoAd.
            case 27:
                return new GdtFullScreenRewardVideoAd(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
            default:
                return null;
        }
    }
}
