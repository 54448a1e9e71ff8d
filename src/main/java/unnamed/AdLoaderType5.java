/*
 * Loads and shows one full-screen video ad through the TTAdSdk as an ad source under
 * BaseFullScreenAd. loadAd builds a slot and requests the ad. On success it keeps the ad, records
 * its request IDs, attaches a download listener and an interaction listener, then signals
 * onAdLoaded. The interaction listener forwards show, click, close, completion and skip events to
 * adListener and AdPlayController. On error it moves to the next source and reports the failure.
 * showAd later plays the kept ad on a given Activity, and it does nothing until a load has
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.AdPlayController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

public class AdLoaderType5 extends BaseFullScreenAd {

    /**
     * Set only by a successful load and null until then, so showAd and getExtraInfo depend on
     * loadAd having finished first.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Kept in a field so showAd can attach the same listener again just before playing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public AdLoaderType5(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, listener, requestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        TTAdNative adNative = createTtAdNative();
        AdSlot adSlot = buildAdSlot();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Falls through to the next source first, then reports the failure with the error
                // code and message joined into one string.
                loadNext();
                onLoadFailed(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);
                fullScreenAd = ttFullScreenVideoAd;
                // Request IDs are taken from the SDK's media extra info before any listener is
                // wired, so they are in place before onAdLoaded fires.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(AdLoaderType5.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // A null positionConfig passes an empty position id to the play controller
                        // instead of throwing.
                        AdPlayController.getInstance(appContext).onPlayStart(positionConfig != null ? positionConfig.getPositionId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            // Every close reports reward-finish and then closed, whether the video
                            // completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // onPlayEnd runs only on completion, so a skipped video does not reach it
                        // through this listener.
                        AdPlayController.getInstance(appContext).onPlayEnd();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // The interaction listener is attached before onAdLoaded, so a caller that shows
                // the ad from inside onAdLoaded still receives its events.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // The SDK has two cache callbacks: the overload that takes the ad does nothing, and
            // the no-argument one only logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        // Builds a fresh slot for each token request and passes the literal arguments to the SDK
        // as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void showAd(Activity activity) {
        // Quietly does nothing when no ad has loaded or the activity is null.
        if(fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    // Reads the SDK's internal extra-info JSON through reflection.
    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // Follows two fields and then invokes a method on the result. It throws if fullScreenAd is
        // null or the SDK's internal layout differs.
        Object source = ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode("")).get();
        source = ReflectUtils.reflect(source).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(source).method(StringDecoder.decode("")).get();
    }

    @Override
    protected boolean isFullScreenVideo() {
        // Always reports this source as a full-screen video.
        return true;
    }
}
