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


    public SplashAdController(Context context, AdSourceConfig loadParams, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdEventListener listener, AdRequestCallback callback, String cacheKey) {
        super(context, loadParams, positionConfigItem, listener, callback, cacheKey);
    }

    @Override
    protected void loadSplashAd() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                LogUtils.logi(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(logTag, StringDecryptor.decrypt(""));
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
                LogUtils.logi(logTag, StringDecryptor.decrypt(""));
                if (adListener != null) {
                    adListener.onAdExposed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (millisUntilFinished <= 900 && adListener != null && !tickCallbackSent) {
                    LogUtils.logi(logTag, StringDecryptor.decrypt("") + millisUntilFinished);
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
                LogUtils.loge(logTag, StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + errorMsg);


                loadSuccess = false;
                if(adLoaded) {
                    notifyError(errorCode, errorMsg);
                    notifyShowFailed(errorCode + StringDecryptor.decrypt("") + errorMsg);
                } else {
                    requestUrlWithPlaceholders("", 0, 3);
                    notifyLoadFailed(errorCode + StringDecryptor.decrypt("") + errorMsg);
                    loadNext();
                }
            }
        };
        if (TextUtils.isEmpty(biddingToken)) {
            splashAd = new SplashAD(appContext, getSourcePositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(appContext, getSourcePositionId(), splashADListener, 5000, biddingToken);
        }
        splashAd.fetchAdOnly();
    }

    @Override
    protected void requestBid(String adnId, int price) {
        if (splashAd != null) {
            LogUtils.logd(logTag, StringDecryptor.decrypt("") + getAdSource().getSourceType() + StringDecryptor.decrypt("") + positionId
                    + StringDecryptor.decrypt("") + adnId + StringDecryptor.decrypt("") + price);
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
    protected JSONObject getRawResponse() throws Throwable {
        Object unifiedAdData = ReflectUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecryptor.decrypt(""));
        Object adModel = ReflectUtils.getFieldValue(unifiedAdData, unifiedAdData.getClass(), StringDecryptor.decrypt(""));
        Object fullScreenVideoAD = ReflectUtils.getFieldValue(adModel, adModel.getClass(), StringDecryptor.decrypt(""));
        Object adResponseHolder = ReflectUtils.getFieldValue(fullScreenVideoAD, fullScreenVideoAD.getClass(), StringDecryptor.decrypt(""));
        Object rewardVideoADResponse = ReflectUtils.getFieldValue(adResponseHolder, adResponseHolder.getClass(), StringDecryptor.decrypt(""));
        JSONObject jsonObject = (JSONObject) ReflectUtils.getFieldValue(rewardVideoADResponse, rewardVideoADResponse.getClass().getSuperclass(), StringDecryptor.decrypt(""));
        return jsonObject;
    }

    @Override
    protected void onActivityReady(Activity activity) {
        showSplashAd(activity);

    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public boolean isCacheSupported() {
        return true;
    }

    private void showSplashAd(Activity activity) {
        boolean hasAdView = requestCallback != null && requestCallback.getAdView() != null;
        boolean activityEnable = activity != null && !activity.isFinishing();
        boolean attachedToWindow = hasAdView && requestCallback.getAdView().isAttachedToWindow();
        boolean canShow = attachedToWindow && activityEnable;
        LogUtils.logi(logTag, StringDecryptor.decrypt("") + canShow);
        if (canShow) {
            splashAd.showAd(requestCallback.getAdView());
        } else {
            LogUtils.loge(null, StringDecryptor.decrypt(""));
            notifyError(-500, StringDecryptor.decrypt(""));
            notifyShowFailed(StringDecryptor.decrypt(""));
        }
    }
}
