package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

public class KsAdLoaderFactory {

    /**
     * Chooses a loader by ad type, but only when the source type equals the decoded name. Any
     * other source, or a type not listed below, returns null.
     */
    public static AdLoader createLoader(Context context,
                                        AdSourceConfig sourceConfig,
                                        PositionConfigBean.PositionConfigItem config,
                                        AdEventListener listener,
                                        AdRequestCallback callback,
                                        String sessionId){
        // A null source config reads as an empty type and a null position config as type -1, which
        // no case takes, so nulls give null rather than an exception.
        String adSource = sourceConfig != null ? sourceConfig.getSourceType() : "";
        int adType = config != null ? config.getAdType() : -1;
        if (adSource.equals(StringDecoder.decode(""))) {
                switch (adType) {

                    case 1:
                        return new KsRewardVideoAdapter(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 2:
                        return new KsFullScreenVideoLoader(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 3:
                        return new KuaishouNativeAd(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    // Types 4, 9, 10 and 11 get loaders that only report the type as not offered
                    // and move on to the next loader.
                    case 4:
                        return new KsAdType4Loader(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 5:
                        return new KsDrawAdWrapper(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 7:
                        return new KsSplashAdLoader(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 9:
                        return new KsAdType9Loader(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 10:
                        return new KsAdType10Loader(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                    case 11:
                        return new KsAdType11Loader(context,
                                sourceConfig,
                                config,
                                listener,
                                callback,
                                sessionId
                        );
                }

        }
        // Null means this factory has no loader for the pair; callers must check for it.
        return null;

    }
}
