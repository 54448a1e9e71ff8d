package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAd2 extends AbstractGdtRewardLoader {

    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd2(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, AdEventListener adListener, AdRequestCallback adRequestCallback, String realRequestId) {
        super(context, adSourceConfig, mPositionConfigItem, adListener, adRequestCallback,realRequestId);

    }

    private void applyVideoOption() {
        if (interstitialAd != null) {
            boolean bMute = false;
            if (mutePolicy != 0) {
                bMute = (mutePolicy == 1);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(bMute)
                        .setDetailPageMuted(bMute)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
    }

    @Override
    protected void loadAd() {
        if (getActivity() == null) {
            String errorMsg = StringFog.decrypt("");
            LogUtils.logi(TAG, errorMsg);
            resetState();
            notifyLoadFailed(errorMsg);
            if (AdCoreContext.getInstance().isDebug()) {
                Toast.makeText(context, StringFog.decrypt("") + name + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                requestUrlWithPlaceholders("", 0, 3);
                LogUtils.logi(null, StringFog.decrypt("") + adError.getErrorMsg());
                resetState();
                notifyLoadFailed(adError.getErrorCode() + StringFog.decrypt("") + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringFog.decrypt(""));
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setPlacementRequestId(interstitialAd.getExtraInfo());
                loaded = true;
                if (eventListener != null) {
                    eventListener.onAdLoaded();
                }
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtils.logi(null, StringFog.decrypt("") + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                        if (eventListener != null) {
                            eventListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String errorMsg = StringFog.decrypt("");
                        if (adError != null) {
                            errorMsg += StringFog.decrypt("") + adError.getErrorMsg() + StringFog.decrypt("") + adError.getErrorCode();
                        }
                        LogUtils.logi(null, errorMsg);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringFog.decrypt(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringFog.decrypt(""));
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringFog.decrypt(""));
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringFog.decrypt(""));
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringFog.decrypt(""));
                if (eventListener != null) {
                    eventListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringFog.decrypt(""));
                if (eventListener != null) {
                    eventListener.onRewardFinish();
                    eventListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        Activity activity = getActivity();
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, unifiedInterstitialADListener, null, bidToken);
        }
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void requestBid(String fullTk, int ecpm) {
        if (interstitialAd != null) {
            LogUtils.logd(TAG, StringFog.decrypt("") + getSourceConfig().getSourceType() + StringFog.decrypt("") + posId + StringFog.decrypt("") + fullTk + StringFog.decrypt("") + ecpm);
            interstitialAd.sendLossNotification(ecpm, 1, fullTk);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    protected JSONObject getReflectedJson() throws Throwable {
        Object o1 = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringFog.decrypt(""));
        Object o2 = ReflectionUtils.getFieldValue(o1, o1.getClass(), StringFog.decrypt(""));
        Object o3 = ReflectionUtils.getFieldValue(o2, o2.getClass(), StringFog.decrypt(""));
        Object o4 = ReflectionUtils.getFieldValue(o3, o3.getClass(), StringFog.decrypt(""));
        Object o5 = ReflectionUtils.getFieldValue(o4, o4.getClass().getSuperclass(), StringFog.decrypt(""));
        JSONObject jo = (JSONObject)o5;
        return jo;
    }

    @Override
    protected void notifyLoaded() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isRewardVideo() {
        return true;
    }

    @Override
    protected boolean isVideoAdEnabled() {
        return true;
    }
}
