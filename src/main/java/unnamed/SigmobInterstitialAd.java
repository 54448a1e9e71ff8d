package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: Sigmob 插屏全屏视频广告
 */
public class SigmobInterstitialAd extends AbstractSigmobBidLoader {

    private WindInterstitialAd interstitialAd;
    private WindInterstitialAdListener windListener;

    public SigmobInterstitialAd(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, adRequestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        WindInterstitialAdRequest windRequest = new WindInterstitialAdRequest(codeId, getUserId(), null);
        windListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {

                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {

                String msg = StringDecoder.decode("");
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(logTag, StringDecoder.decode("") + msg);

                showFailStat(msg);
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                loadNext();

                String msg = StringDecoder.decode("");
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(logTag, StringDecoder.decode("") + msg);
                onLoadFailed(msg);
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        };
        interstitialAd = new WindInterstitialAd(windRequest);
        interstitialAd.setWindInterstitialAdListener(windListener);
        if (isServerBidding() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        windListener = null;
    }

    @Override
    protected void showAd(Activity act) {
        try {
            if (interstitialAd != null) {
                if (interstitialAd.isReady()) {
                    interstitialAd.setWindInterstitialAdListener(windListener);
                    Map<String, String> options = new HashMap<>();
                    interstitialAd.show(options);
                }
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected boolean isFullScreenVideo() {
        return true;
    }


}
