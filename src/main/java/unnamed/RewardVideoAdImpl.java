package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频
 */
public class RewardVideoAdImpl extends AbstractGdtRewardLoader {
    private RewardVideoAD rewardVideoAd;

    private String monitorKey;

    private ArrayList<String> resourceIds;


    public RewardVideoAdImpl(Context context,
                             AdSourceConfig sourceConfig,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdEventListener listener,
                             AdRequestCallback requestCallback,
                             String sessionId) {
        super(context, sourceConfig, positionConfigItem, listener, requestCallback,sessionId);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        resourceIds = new ArrayList<>();
        resourceIds.add(StringDecoder.decode(""));
        resourceIds.add(StringDecoder.decode(""));
        resourceIds.add(StringDecoder.decode(""));
        resourceIds.add(StringDecoder.decode(""));
    }


    private boolean adLoaded = false;

    @Override
    protected void loadAd() {
        RewardVideoADListener rewardListener = new RewardVideoADListener() {


            @Override
            public void onADClick() {
                LogUtils.logd(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    statBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {

                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    statBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();

                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);

            }

            @Override
            public void onADLoad() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                reportPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                setPlacementRequestId(rewardVideoAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId);

                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                statBean.setIsShowWithView(isShowWithView);

                AdActionControl control = AdActionControl.getInstance();
                String placementRequestId = statBean.getPlacementRequestId();
                boolean isSame = control.saveResourceId(StringDecoder.decode(""), placementRequestId);
                statBean.setIsSameResource(isSame);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onError(AdError error) {
                int code = 500;
                String message = "";
                if (error != null) {
                    code = error.getErrorCode();
                    message = error.getErrorMsg();
                }
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + codeId + StringDecoder.decode("") + (error != null ? error.getErrorMsg() : ""));
                if (error != null) {
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);

                        showFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        notifyError(code, message);

                    }else {

                        requestUrlWithPlaceholders("", 0, 3);

                        onLoadFailed(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        loadNext();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));

                Object transId = map.get(StringDecoder.decode(""));
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + transId);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        };

        rewardVideoAd = createRewardVideoAd(appContext, codeId, rewardListener,bidToken);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void requestBid(String rivalPid, int winEcpm) {
        if (rewardVideoAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + codeId + StringDecoder.decode("") + rivalPid + StringDecoder.decode("") + winEcpm);
            rewardVideoAd.sendLossNotification(winEcpm, 1, rivalPid);
        }
    }

    @Override
    protected void notifyLoaded() {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object fieldValue = ReflectionUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object nestedValue = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        Object dataHolder = ReflectionUtils.getFieldValue(nestedValue, nestedValue.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    protected boolean isSkippable() {
        return true;
    }

    private boolean adShown = false;
    @Override
    protected void showAd(Activity activity) {
        if(adShown){
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if(rewardVideoAd != null){
            if(!rewardVideoAd.hasShown()) {
                adShown = true;
                AdActionControl.getInstance().startMonitor(monitorKey, resourceIds);
                rewardVideoAd.showAD();
            }else {
                LogUtils.logw(null,StringDecoder.decode(""));
            }
        }
    }

    @Override
    public boolean isRewardVideo() {
        return true;
    }

    @Override
    public boolean isFullScreenVideo() {
        return true;
    }
}
