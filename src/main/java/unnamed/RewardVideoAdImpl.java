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
public class RewardVideoAdImpl extends GdtAdLoaderBase {
    private RewardVideoAD rewardVideoAd;

    private String monitorKey;

    private ArrayList<String> resourceIds;


    public RewardVideoAdImpl(Context context,
                             AdSourceConfig loadParams,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdEventListener listener,
                             AdRequestCallback requestCallback,
                             String adStack) {
        super(context, loadParams, positionConfigItem, listener, requestCallback,adStack);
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
        RewardVideoADListener adListener = new RewardVideoADListener() {


            @Override
            public void onADClick() {
                LogUtils.logd(logTag, StringDecoder.decode(""));
                if (adCallback != null) {
                    statBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onADClose() {

                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClosing();
                    statBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adCallback.onAdClosed();

                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + sourcePositionId);

            }

            @Override
            public void onADLoad() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + sourcePositionId);
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                updateEcpm(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                updateExtraInfo(rewardVideoAd.getExtraInfo());
                loadSuccess = true;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + sourcePositionId);

                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                statBean.setIsShowWithView(isShowWithView);

                AdActionControl control = AdActionControl.getInstance();
                String resutId = statBean.getPlacementRequestId();
                boolean isSame = control.saveResuourceId(StringDecoder.decode(""), resutId);
                statBean.setIsSameResource(isSame);

                if (adCallback != null) {
                    adCallback.onAdShowed();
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
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + sourcePositionId + StringDecoder.decode("") + (error != null ? error.getErrorMsg() : ""));
                if (error != null) {
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);

                        showFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        notifyShowFailed(code, message);

                    }else {

                        recordLoadFailure("", 0, 3);

                        loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        loadNext();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));

                Object transId = map.get(StringDecoder.decode(""));
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + transId);
                if (adCallback != null) {
                    adCallback.onRewardFinish();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(logTag, RewardVideoAdImpl.this.toString() + StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onVideoFinish();
                }
            }
        };

        rewardVideoAd = createRewardVideoAd(appContext, sourcePositionId, adListener,volumeOn);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void sendLossNotification(String rivalPid, int winEcpm) {
        if (rewardVideoAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getLoadParams().getSourceType() + StringDecoder.decode("") + sourcePositionId + StringDecoder.decode("") + rivalPid + StringDecoder.decode("") + winEcpm);
            rewardVideoAd.sendLossNotification(winEcpm, 1, rivalPid);
        }
    }

    @Override
    protected void sendWinNotification() {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(biddingEcpm);
        }
    }

    @Override
    protected JSONObject getRawResponse() throws Throwable {
        Object innerItem = ReflectUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object innerItem2 = ReflectUtils.getFieldValue(innerItem, innerItem.getClass(), StringDecoder.decode(""));
        Object innerItem3 = ReflectUtils.getFieldValue(innerItem2, innerItem2.getClass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) ReflectUtils.getFieldValue(innerItem3, innerItem3.getClass().getSuperclass(), StringDecoder.decode(""));

        return jsonObject;
    }

    @Override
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
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean isFullScreenAd() {
        return true;
    }
}
