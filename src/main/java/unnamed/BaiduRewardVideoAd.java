package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduRewardVideoAd extends AbstractBiddingLoader {

    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, listener, adRequestCallback, sessionId);
    }
    @Override
    protected Object getInfoObject() throws Throwable{
        Object mNativeAdDataRef = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.lookup("")).get();
        Object mXAdCpmData = ReflectUtils.reflect(mNativeAdDataRef).field(StringDecoder.lookup("")).get();
       return mXAdCpmData;
    }

    @Override
    public void notifyLoss(AdLoader winnerAd) {
        super.notifyLoss(winnerAd);
        if (rewardVideoAd != null) {
            String price = getPriceLevel();
            HashMap params = buildReportParams(winnerAd);
            LogUtils.logd(logTag,StringDecoder.lookup("") +
                getSource().getSourceType() + StringDecoder.lookup("") + codeId +
                StringDecoder.lookup("") + price + StringDecoder.lookup("") +
                params.toString());
            rewardVideoAd.biddingFail(price, params);

        }
    }

    @Override
    protected void showAd(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.lookup(""));
                onLoadFailed(StringDecoder.lookup(""));
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

            }

            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (rewardVideoAd != null) {
                    LogUtils.logd(logTag, StringDecoder.lookup("") +
                        getSource().getSourceType() + StringDecoder.lookup("") + codeId +
                        StringDecoder.lookup("") + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.loge(logTag, StringDecoder.lookup("") + msg);
                onLoadFailed(msg);
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (isBiddingPriceType()) {
                    double price = parsePrice(rewardVideoAd.getECPMLevel());
                    setEcpm(price);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClose(float percentage) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                LogUtils.logi(logTag, StringDecoder.lookup("") +
                    rewardVerify);
                if (adListener != null) {
                    if (rewardVerify) {
                        LogUtils.logi(logTag, StringDecoder.lookup(""));
                        adListener.onStimulateSuccess();
                    } else {
                        ((ExtendedAdEventListener) adListener).onRewardError(new ErrorInfo(-500, StringDecoder.lookup("")));
                    }
                }
            }

            @Override
            public void onAdSkip(float watchProgress) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };
        rewardVideoAd = new RewardVideoAd(appContext, codeId, listener, false);
        rewardVideoAd.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        RequestParameters requestParameters = buildRequestParams().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
    }

    @Override
    protected boolean shouldUseBidding() {
        return true;
    }
}
