package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdapter extends AbstractKsBidLoader {
    private KsRewardVideoAd rewardAd;

    private String monitorKey;
    private ArrayList<String> resourceIds ;
    public KsRewardVideoAdapter(Context ctx, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem position, AdEventListener adListener, AdRequestCallback requestCallback, String sessionId) {
        super(ctx, sourceConfig, position, adListener, requestCallback,sessionId);
        monitorKey = StringDecoder.decode("")+position.getAdPositionType()+this.hashCode();
        resourceIds = new ArrayList<>();
        resourceIds.add(StringDecoder.decode(""));
    }

    @Override
    protected boolean isPreloadable() {
        return true;
    }

    private void requestRewardVideoAd() {
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadNext();
                onLoadFailed(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardAd = list.get(0);
                    applyPlacementRequestId(rewardAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                } else {
                    loadNext();
                    onLoadFailed( StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(() -> requestRewardVideoAd());
    }

    @Override
    protected Object getExtraInfo() throws Throwable {
        Field adInfo = rewardAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adInfo.setAccessible(true);
        return (AdInfo) adInfo.get(rewardAd);
    }

    public boolean isAvailable() {
        return true ;
    }

    protected void reportError(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
    @Override
    protected void showAd(Activity activity) {
        if (rewardAd == null || !rewardAd.isAdEnable() || activity == null ) {
            reportError(-1, StringDecoder.decode(""));
            return;
        }
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    statBean.setIsCilckSame( AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    statBean.setIsCilckSame( AdActionControl.getInstance().isClickSame());
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                AdActionControl.getInstance().stopMonitor(monitorKey);
                LogUtils.logi(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                showFailStat(code + StringDecoder.decode("") + extra);
                reportError(code, StringDecoder.decode("") + extra);
            }


            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                boolean isShow = AdActionControl.getInstance().stopMonitor(monitorKey);
                statBean.setIsShowWithView(isShow);
                boolean isSame = AdActionControl.getInstance().saveResourceId(StringDecoder.decode(""),statBean.getPlacementRequestId());
                statBean.setIsSameResource(isSame);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                LogUtils.logi(logTag, StringDecoder.decode("") + extraRewardType);
                if (extraRewardType == 1) {
                    if (adListener != null && adListener instanceof ExtendedAdEventListener) {
                        ((ExtendedAdEventListener) adListener).onExtraRewardVerified(new ExtraRewardInfo());
                    }
                } else {
                    LogUtils.logw(logTag, StringDecoder.decode("") + extraRewardType + StringDecoder.decode(""));
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

        });

        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // 0 leaves the SDK's sound setting untouched, 1 mutes the video
        int soundType = soundSetting;
        if (soundType != 0) {
            boolean mute = soundType == 1;
            config.setVideoSoundEnable(!mute);
        }
        AdActionControl.getInstance().startMonitor(monitorKey,resourceIds);
        rewardAd.showRewardVideoAd(activity, config);
    }
}
