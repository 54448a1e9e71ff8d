/*
 * Picks the Sigmob loader for a source and a position. Only when the source type equals the
 * decoded name does it switch on the ad type, mapping 1 to native, 2 to reward video, 3 to
 * interstitial and 4 to splash loaders. Every other combination returns null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

public class SigmobAdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback requestCallback, String sessionId) {
        // Missing configs fall back to defaults instead of throwing, and the default ad type of -1
        // matches no case.
        String sourceType = "";
        if(sourceConfig != null){
            sourceType = sourceConfig.getSourceType();
        }
        int adType = -1;
        if(positionConfigItem != null){
            adType = positionConfigItem.getAdType();
        }

        if (sourceType.equals(StringDecoder.decode(""))) {
            switch (adType){
                case 1:
                    return new NativeAdLoader(context, sourceConfig, positionConfigItem, listener, requestCallback, sessionId);
                case 2:
                    return new SigmobRewardVideoLoader(context, sourceConfig, positionConfigItem, listener, requestCallback, sessionId);
                case 3:
                    return new SigmobInterstitialAd(context, sourceConfig, positionConfigItem, listener, requestCallback, sessionId);
                case 4:
                    return new SigmobSplashAd(context, sourceConfig, positionConfigItem, listener, requestCallback, sessionId);
            }
        }
        // Null tells the caller that this factory has no loader for the pair.
        return null;
    }
}
