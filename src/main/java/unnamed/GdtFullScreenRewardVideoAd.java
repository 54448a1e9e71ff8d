/*
 * Adapts a GDT unified interstitial ad to the reward-video loader base class. loadAd builds one
 * listener that maps SDK events (received, no ad, exposure, click, video complete, close) to the
 * shared adListener and to the base class's price, fail-over and failure hooks. The interstitialAd
 * field is created in loadAd and is read afterwards by showAd, the win and loss notifications,
 * getExtraInfo and onDestroy. So loadAd must run before those for them to act, and most of them do
 * nothing while the field is null.
 */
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

public class GdtFullScreenRewardVideoAd extends AbstractGdtRewardLoader {

    private UnifiedInterstitialAD interstitialAd;

    public GdtFullScreenRewardVideoAd(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, adSourceConfig, positionConfigItem, adListener, adRequestCallback,sessionId);

    }

    /**
     * Sound mode 0 leaves the SDK default untouched, 1 mutes both autoplay and the detail page,
     * and any other non-zero value unmutes both. It runs after the ad object is built, because it
     * needs that object to attach the option.
     */
    private void applyVideoOption() {
        if (interstitialAd != null) {
            boolean bMute = false;
            if (videoSoundMode != 0) {
                bMute = (videoSoundMode == 1);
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
        // Without an Activity the ad cannot be constructed, so this counts as a load failure:
        // loadNext runs before onLoadFailed, and a toast is shown only in debug builds.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            LogUtils.logi(logTag, errorMsg);
            loadNext();
            onLoadFailed(errorMsg);
            if (AdCoreContext.getInstance().isDebug()) {
                Toast.makeText(appContext, StringDecoder.decode("") + adPositionId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // No-fill follows the same order as the missing-Activity case: loadNext, then
                // onLoadFailed with the error code and message joined into one string.
                requestUrlWithPlaceholders("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // Price and request id are recorded before adListener.onAdLoaded, so listeners see
                // them already set.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setPlacementRequestId(interstitialAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad is received. Besides logging,
                // only completion is forwarded, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtils.logi(null, StringDecoder.decode("") + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String errorMsg = StringDecoder.decode("");
                        if (adError != null) {
                            // The message and code are appended only when the SDK supplies an
                            // error object; otherwise just the base message is logged.
                            errorMsg += StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        LogUtils.logi(null, errorMsg);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    // The reward callback fires on every close, whether or not the video reached
                    // onVideoComplete, and always just before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        Activity activity = getActivity();
        // With an empty bid token the plain constructor is used; a non-empty token selects the
        // constructor that takes it, with null for the argument between.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, unifiedInterstitialADListener, null, bidToken);
        }
        applyVideoOption();
        // The load result arrives through the listener callbacks above, not through a return
        // value.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void requestBid(String adnId, int price) {
        if (interstitialAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + codeId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + price);
            // Reports a lost bid to the SDK with the winning adnId and price; it is skipped if no
            // ad object exists yet.
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // Walks five levels of private fields by reflection, starting from the ad's grandparent
        // class and ending on a superclass field holding a JSONObject. A null interstitialAd or
        // any null link in the chain throws, and the caller receives that as the declared
        // Throwable.
        Object fieldValue = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object nestedValue = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        Object innerValue = ReflectionUtils.getFieldValue(nestedValue, nestedValue.getClass(), StringDecoder.decode(""));
        Object dataHolder = ReflectionUtils.getFieldValue(innerValue, innerValue.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected void notifyLoaded() {
        if (interstitialAd != null) {
            // Sends a win notice carrying winPrice, as in requestBid; it does nothing if loadAd
            // never created the ad.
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
        // Although the SDK object is an interstitial, it reports itself as a reward video,
        // matching isRewardVideo below.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isRewardVideo() {
        return true;
    }

    protected boolean isVideoAdEnabled() {
        return true;
    }
}
