package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoLoader extends AbstractSigmobBidLoader {

    private WindRewardVideoAd rewardVideoAd;
    private WindRewardVideoAdListener rewardVideoListener;

    public SigmobRewardVideoLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   AdEventListener listener, AdRequestCallback callback, String requestId) {
        super(context, sourceConfig, positionConfigItem, listener, callback, requestId);
    }

    @Override
    protected void loadAd() {
        rewardVideoListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                String msg = StringDecoder.decode("");
                if(windAdError!=null){
                    msg =windAdError.getErrorCode()+StringDecoder.decode("")+windAdError.toString();
                }
                LogUtils.logi(logTag,StringDecoder.decode("")+msg);
                loadNext();
                onLoadFailed(msg);
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if(adListener!=null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                String msg = StringDecoder.decode("");
                if(windAdError!=null){
                    msg =windAdError.getErrorCode()+StringDecoder.decode("")+windAdError.toString();
                }
                LogUtils.logi(logTag,StringDecoder.decode("")+msg);
                showFailStat(msg);
                if(adListener!=null){
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if(adListener!=null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if(adListener!=null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                if(adListener!=null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                boolean isReward = false;
                if(windRewardInfo!=null&&windRewardInfo.isReward()){
                    isReward = true;
                }
                LogUtils.logi(logTag,StringDecoder.decode("")+isReward);
                if(adListener!=null && isReward){
                    adListener.onStimulateSuccess();
                }
            }
        };
        Map<String, Object> options = JSON.parseObject(getMediaExtra(),new TypeReference<HashMap<String,Object>>(){});
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(codeId, getUserId(), options);
        rewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
        if (isServerBidding() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardVideoAd != null){
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

    @Override
    protected void showAd(Activity activity) {
        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        }catch (Exception e){
            showFailStat(e.getMessage());
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isPreloadable() {
        return true;
    }
}
