package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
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

/**
 * 头条全屏视频
 */
public class TtFullScreenVideoAdapter extends BaseFullScreenAd {

    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoAdapter(Context ctx, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener adListener, AdRequestCallback requestCallback,String sessionId) {
        super(ctx, config,positionConfig, adListener, requestCallback,sessionId);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

                 @Override
                 public void onError(int code, String message) {
                     LogUtils.loge(logTag, toString()+StringDecoder.decode("")+adPositionId+StringDecoder.decode("")+codeId+StringDecoder.decode("")+ code + StringDecoder.decode("") + message);
                     loadNext();
                     onLoadFailed(code + StringDecoder.decode("") + message);
                 }

                 @Override
                 public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                     LogUtils.logi(logTag, toString()+StringDecoder.decode("") + adPositionId+StringDecoder.decode("")+codeId);
                     fullScreenAd = ttFullScreenVideoAd;
                     applyRequestIds(fullScreenAd.getMediaExtraInfo());
                     fullScreenAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoAdapter.this));
                     interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                         @Override
                         public void onAdShow() {
                             LogUtils.logi(logTag, StringDecoder.decode("") + adPositionId+StringDecoder.decode("")+codeId);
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
                         public void onAdClose() {
                             LogUtils.logi(logTag, StringDecoder.decode(""));
                             if (adListener != null) {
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
                     fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                     if (adListener != null) {
                         adListener.onAdLoaded();
                     }
                 }

                 @Override
                 public void onFullScreenVideoCached() {
                     LogUtils.logi(logTag, toString()+StringDecoder.decode(""));
                 }

                 @Override
                 public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                 }
             }
    );
    }

    @Override
    protected String getBiddingToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        return ttAdManager.getBiddingToken(buildAdSlot(),true, 8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fullScreenAd != null){
            fullScreenAd = null;
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // walks two private fields of the SDK ad object and invokes a method on the result
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd)
                .field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get())
                .method(StringDecoder.decode("")).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isPreloadable() {
        return false;
    }
}
