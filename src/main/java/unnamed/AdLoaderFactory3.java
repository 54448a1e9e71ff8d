package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

public class AdLoaderFactory3 {

    public static AdLoader createLoader(Context c,
                                        AdSourceConfig mAdLoadParams,
                                        PositionConfigBean.PositionConfigItem config,
                                        AdEventListener listener,
                                        AdRequestCallback callback,
                                        String spaceId){
        String adSource = mAdLoadParams != null ? mAdLoadParams.getSourceType() : "";
        int adType = config != null ? config.getAdType() : -1;
        if (adSource.equals(StringDecoder.decode(""))) {
                switch (adType) {

                    case 1:
                        return new KsRewardVideoAdapter(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 2:
                        return new KsFullScreenVideoLoader(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 3:
                        return new KuaishouNativeAd(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 4:
                        return new KsAdType4Loader(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 5:
                        return new KsDrawAdWrapper(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 7:
                        return new KsSplashAdLoader(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 9:
                        return new KsAdType9Loader(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 10:
                        return new KsAdType10Loader(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                    case 11:
                        return new KsAdType11Loader(c,
                                mAdLoadParams,
                                config,
                                listener,
                                callback,
                                spaceId
                        );
                }

        }
        return null;

    }
}
