/*
 * Picks the AdLoader subclass that fits a source config and an ad position, and builds it. The
 * choice depends on two keys: the config's source type must match a single fixed string, and then
 * the position's ad type selects the loader class. Each loader gets the same six arguments
 * unchanged. Any input that does not match, including a null config or position, gives null
 * instead of a loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

public class CsjAdLoaderFactory {

    /**
     * Returns a new loader only when the source type matches and the ad type has a case below; in
     * every other path it returns null and builds nothing.
     */
    public static AdLoader createAdLoader(Context context, AdSourceConfig sourceConfig,
                                          PositionConfigBean.PositionConfigItem ad,
                                          AdEventListener adEventListener,
                                          AdRequestCallback adRequestCallback, String sessionId) {

        String sourceType;
        // A null config is mapped to an empty source type, so the equals call below always has a
        // non-null receiver.
        if (sourceConfig != null) {
            sourceType = sourceConfig.getSourceType();
        } else {
            sourceType = "";
        }

        int adType;
        // A null position maps to -1, which no case handles, so it always ends in the null return.
        if (ad != null) {
            adType = ad.getAdType();
        } else {
            adType = -1;
        }
        // Only this one source type is served; for any other source type the ad type is never
        // examined.
        if (sourceType.equals(StringDecoder.decode("bmJ6"))) {
            // The ad-type numbers are not contiguous: 3, 9, 10, 11, 13, 14, 18, 19 and 24 have no
            // case, so they reach default just like unknown values.
            switch (adType) {
                case 1:
                    return new AdLoaderType1(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);

                case 2:
                    return new AdLoaderType2(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 4:
                    return new AdLoaderType4(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 5:
                    return new AdLoaderType5(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 6:
                    return new AdLoaderType6(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                // Type 7 is the one case that builds SplashAd rather than a numbered loader class.
                case 7:
                    return new SplashAd(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 8:
                    return new AdLoaderType8(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 12:
                    return new AdLoaderType12(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                // Type 15 builds ExpressInterstitialAdapter, which still has the same constructor
                // arguments as the other loaders.
                case 15:
                    return new ExpressInterstitialAdapter(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 16:
                    return new AdLoaderType16(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                case 17:
                    return new AdLoaderType17(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                case 20:
                    return new AdLoaderType20(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                case 21:
                    return new AdLoaderType21(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                case 22:
                    return new AdLoaderType22(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 23:
                    return new AdLoaderType23(context, sourceConfig, ad, adEventListener,
                            adRequestCallback, sessionId);
                case 25:
                    return new AdLoaderType25(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                case 26:
                    return new AdLoaderType26(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                case 27:
                    return new AdLoaderType27(context, sourceConfig, ad, adEventListener, adRequestCallback, sessionId);
                // Breaking out of the switch leads to the shared null return below.
                default:
                    break;
            }
        }
        // null is the only result for a source type that is not matched and for an ad type that is
        // not handled.
        return null;
    }
}
