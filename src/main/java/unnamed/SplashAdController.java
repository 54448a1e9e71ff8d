package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdController extends AbstractGdtRewardLoader {


    private SplashAD splashAd;

    private boolean tickCallbackSent;

    private boolean adLoaded;


    public SplashAdController(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdEventListener listener, AdRequestCallback callback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, listener, callback, sessionId);
    }

    @Override
    protected void loadAd() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                reportPrice(splashAd.getECPM(), splashAd.getECPMLevel());

                adLoaded = true;
                setPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (millisUntilFinished <= 900 && adListener != null && !tickCallbackSent) {
                    LogUtils.logi(logTag, StringDecoder.decode("") + millisUntilFinished);
                    adListener.onAdCountdown();
                    tickCallbackSent = true;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils.loge(logTag, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg);


                if(adLoaded) {
                    notifyError(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode("") + errorMsg);
                } else {
                    requestUrlWithPlaceholders("", 0, 3);
                    onLoadFailed(errorCode + StringDecoder.decode("") + errorMsg);
                    loadNext();
                }
            }
        };
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(appContext, codeId, splashADListener, 5000);
        } else {
            splashAd = new SplashAD(appContext, codeId, splashADListener, 5000, bidToken);
        }
        splashAd.fetchAdOnly();
    }

    @Override
    protected void requestBid(String adnId, int price) {
        if (splashAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + codeId
                    + StringDecoder.decode("") + adnId + StringDecoder.decode("") + price);
            splashAd.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    protected void notifyLoaded() {
        if (splashAd != null) {
            splashAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object unifiedAdData = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object adModel = ReflectionUtils.getFieldValue(unifiedAdData, unifiedAdData.getClass(), StringDecoder.decode(""));
        Object fullScreenVideoAD = ReflectionUtils.getFieldValue(adModel, adModel.getClass(), StringDecoder.decode(""));
        Object adResponseHolder = ReflectionUtils.getFieldValue(fullScreenVideoAD, fullScreenVideoAD.getClass(), StringDecoder.decode(""));
        Object rewardVideoADResponse = ReflectionUtils.getFieldValue(adResponseHolder, adResponseHolder.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(rewardVideoADResponse, rewardVideoADResponse.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected void showAd(Activity activity) {
        showSplashAd(activity);

    }

    @Override
    public boolean shouldUseBidding() {
        return true;
    }

    @Override
    public boolean isPreloadable() {
        return true;
    }

    private void showSplashAd(Activity activity) {
        boolean hasAdView = adRequestCallback != null && adRequestCallback.getAdContainer() != null;
        boolean activityEnable = activity != null && !activity.isFinishing();
        boolean attachedToWindow = hasAdView && adRequestCallback.getAdContainer().isAttachedToWindow();
        boolean canShow = attachedToWindow && activityEnable;
        LogUtils.logi(logTag, StringDecoder.decode("") + canShow);
        if (canShow) {
            splashAd.showAd(adRequestCallback.getAdContainer());
        } else {
            LogUtils.loge(null, StringDecoder.decode(""));
            notifyError(-500, StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }
    }
}
