package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.controller.AdPlayController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.utils.RewardBundleInfo;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 头条平台激励视频广告加载类
 *
 */
public class AdLoaderType2 extends BaseFullScreenAd {
    /** 穿山甲激励视频广告对象 */
    private TTRewardVideoAd rewardVideoAd;
    /** 穿山甲激励视频广告交互监听器 */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /** 用来判断广告是否已获得奖励 */
    private final AtomicBoolean rewarded = new AtomicBoolean(false);
    /** 广告监控的唯一标识 */
    private String monitorKey;
    /** 广告监控的ID  */
    private ArrayList<String> monitorIds;

    public AdLoaderType2(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                         AdEventListener eventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, eventListener, requestCallback, sessionId);
        monitorKey = StringDecoder.lookup("") + positionConfig.getAdPositionType() + this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.lookup(""));
    }

    /**
     * 上报广告的错误信息
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    private void reportError(int code, String msg) {
        AdEventListener adEventListener = this.adListener;
        if (null != adEventListener) {
            if (adEventListener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) adEventListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adEventListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, AdLoaderType2.this.getClass().getSimpleName() + StringDecoder.lookup("")
                        + adPositionId + StringDecoder.lookup("") + codeId + StringDecoder.lookup("") + code + StringDecoder.lookup("") + message);
                loadNext();
                onLoadFailed(code + StringDecoder.lookup("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(logTag, AdLoaderType2.this.getClass().getSimpleName() + StringDecoder.lookup("")
                        + adPositionId + StringDecoder.lookup("") + codeId);
                rewardVideoAd = ttRewardVideoAd;
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(AdLoaderType2.this));
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.lookup("") + adPositionId
                                + StringDecoder.lookup("") + codeId);
                        boolean noView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        statBean.setIsShowWithView(noView);
                        AdActionControl actionControl = AdActionControl.getInstance();
                        String requestId = statBean.getCsjRequestId();
                        boolean sameResource = actionControl.saveResourceId(StringDecoder.lookup(""), requestId);
                        statBean.setIsSameResource(sameResource);
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        AdPlayController.getInstance(appContext).onPlayStart(positionConfig != null ? positionConfig.getPositionId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.lookup(""));
                        if (null != adListener) {
                            statBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, AdLoaderType2.this.getClass().getSimpleName() + StringDecoder.lookup(""));
                        if (null != adListener) {
                            adListener.onRewardFinish();
                            statBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, AdLoaderType2.this.getClass().getSimpleName() + StringDecoder.lookup(""));
                        //视频播放完成后的执行的逻辑
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        AdPlayController.getInstance(appContext).onPlayEnd();
                    }

                    @Override
                    public void onVideoError() {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogUtils.logi(logTag, AdLoaderType2.this.getClass().getSimpleName() + StringDecoder.lookup("")
                                + adPositionId + StringDecoder.lookup("") + codeId);
                        //视频播放失败的逻辑
                        AdPlayController.getInstance(appContext).onPlayEnd();
                        boolean expired = false;
                        if (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp()) {
                            // 广告已过期
                            expired = true;
                        }
                        String msg = StringDecoder.lookup("") + (expired ? StringDecoder.lookup("") : "");
                        showFailStat(msg);
                        reportError(-500, StringDecoder.lookup(""));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.logd(logTag, StringDecoder.lookup("") + rewardVerify);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                        RewardBundleInfo rewardItem = new RewardBundleInfo(bundle);
                        LogUtils.logi(logTag, StringDecoder.lookup("") + isRewardValid + StringDecoder.lookup("")
                                + rewardType + StringDecoder.lookup("") + rewardItem.getRewardAmount()
                                + StringDecoder.lookup("") + rewardItem.getRewardName()
                                + StringDecoder.lookup("") + rewardItem.getRewardPropose());
                        if (!isRewardValid) {
                            LogUtils.logw(logTag, StringDecoder.lookup("")
                                    + rewardItem.getErrorCode() + StringDecoder.lookup("") + rewardItem.getErrorMsg());
                            if (null != adListener) {
                                ((ExtendedAdEventListener) adListener).onRewardError(new ErrorInfo(rewardItem.getErrorCode(), rewardItem.getErrorMsg()));
                            }
                        } else {
                            if (rewardType == 0) {
                                LogUtils.logd(logTag, StringDecoder.lookup("")
                                        + rewardItem.getRewardAmount() + StringDecoder.lookup("") + rewardItem.getRewardName());
                                if (null != adListener && rewarded.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            } else {
                                if (null != adListener && rewarded.compareAndSet(false, true)) {
                                    adListener.onStimulateSuccess();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 7);
    }

    @Override
    protected void showAd(Activity activity) {
        if (null != rewardVideoAd && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            // 展示穿山甲激励视频广告
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // 逐层反射取出广告内部数据
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.lookup("")).get()).field(StringDecoder.lookup("")).get()).method(StringDecoder.lookup("")).get();
    }

    @Override
    protected boolean isRewardVideo() {
        return true;
    }
}
