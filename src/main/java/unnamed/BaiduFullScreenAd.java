package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduFullScreenAd extends AbstractBiddingLoader {
    private FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenAd(Context context, AdSourceConfig adConfig,
                             PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener,
                             AdRequestCallback callback, String sessionId) {
        super(context, adConfig, positionConfig, listener, callback, sessionId);
    }

    @Override
    protected Object getInfoObject() throws Throwable {
        ReflectUtils r = ReflectUtils.reflect(fullScreenAd);
        Object obj = r.field(StringDecoder.lookup("")).get();
        ReflectUtils r2 = ReflectUtils.reflect(obj);
        return r2.field(StringDecoder.lookup("")).get();
    }

    @Override
    public void notifyLoss(AdLoader winner) {
        super.notifyLoss(winner);
        if (fullScreenAd != null) {
            String price = getPriceLevel();
            HashMap data = buildReportParams(winner);
            LogUtils.logd(logTag, StringDecoder.lookup("") + getSource().getSourceType() + StringDecoder.lookup("") + codeId + StringDecoder.lookup("") + price + StringDecoder.lookup("") + data.toString());
            fullScreenAd.biddingFail(price, data);

        }
    }

    @Override
    protected void showAd(Activity activity) {
        fullScreenAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        fullScreenAd = new FullScreenVideoAd(appContext, codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdClosed();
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
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if(fullScreenAd != null){
                    LogUtils.logd(logTag, StringDecoder.lookup("") + getSource().getSourceType() + StringDecoder.lookup("") + codeId + StringDecoder.lookup("") + fullScreenAd.getECPMLevel());
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                }

            }

            @Override
            public void onAdSkip(float v) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.lookup(""));
                onLoadFailed(StringDecoder.lookup(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (isBiddingPriceType()) {
                    double bidPrice = parsePrice(fullScreenAd.getECPMLevel());
                    setEcpm(bidPrice);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }, false);
        fullScreenAd.setRequestParameters(buildRequestParams().build());
        fullScreenAd.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        fullScreenAd.load();
    }


}
