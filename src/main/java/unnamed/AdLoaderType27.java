package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.AdPlayController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

public class AdLoaderType27 extends BaseFullScreenAd {

    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public AdLoaderType27(Context context, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adEventListener, AdRequestCallback adLoadCallback, String sessionId) {
        super(context, config, positionConfigItem, adEventListener, adLoadCallback, sessionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object reflectedField = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get();
        Object nestedField = ReflectUtils.reflect(reflectedField).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(nestedField).method(StringDecoder.decode("")).get();
    }

    @Override
    protected boolean isFullScreenVideo() {
        return true;
    }

    protected AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {

        AdSlot adSlot = buildAdSlot();
        createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadNext();
                onLoadFailed(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);
                fullScreenVideoAd = ttFullScreenVideoAd;

                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());// 拿到mediaInfo信息
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(AdLoaderType27.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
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
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdPlayController.getInstance(appContext).onPlayEnd();
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }
}
