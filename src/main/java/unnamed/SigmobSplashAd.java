package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * SigMob开屏广告
 */
public class SigmobSplashAd extends AbstractSigmobBidLoader{

    private WindSplashAD splashAd;
    /** 开屏广告最长等待（毫秒） */
    private long bestWaiting;

    public SigmobSplashAd(Context ctx, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(ctx, config, positionConfigItem, adEventListener, adRequestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(codeId, getUserId(),null);
        splashAdRequest.setDisableAutoHideAd(false);
        splashAdRequest.setFetchDelay((int)(bestWaiting / 1000));

        splashAd =  new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener!= null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                String msg = StringDecoder.lookup("");

                if(windAdError!=null){
                    msg = windAdError.getErrorCode()+StringDecoder.lookup("")+windAdError.toString();
                }
                LogUtils.logi(logTag, StringDecoder.lookup("") + msg);
                loadNext();
                onLoadFailed(msg);

            }

            @Override
            public void onSplashAdShow(String placementId) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onSplashAdClick(String placementId) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String placementId) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdSkip(String placementId) {

            }
        });
        if(isServerBidding() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
    }

    @Override
    protected void showAd(Activity activity) {
        if (splashAd != null && splashAd.isReady()) {
            // 展示广告
            splashAd.show(adRequestCallback.getAdContainer());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
