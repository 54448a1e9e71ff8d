package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import app.ad.renderer.BaiduNativeAdWithView;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader2 extends AbstractBiddingLoader {
    private final BaiduNativeManager baiduManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback callback, String scene) {
        super(context, sourceConfig, positionConfigItem, listener, callback, scene);
        baiduManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    protected Object getInfoObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.lookup("")).get();
    }

    @Override
    protected void notifyBiddingFail(AdLoader winner) {
        super.notifyBiddingFail(winner);
        if (nativeResponse != null) {
            String priceLevel = getPriceLevel();
            HashMap paramMap = buildReportParams(winner);
            LogUtils.logd(tag,StringDecoder.lookup("") + getAdSource().getSourceType()+StringDecoder.lookup("")+placementId+StringDecoder.lookup("")+priceLevel+StringDecoder.lookup("")+paramMap.toString());
            nativeResponse.biddingFail(priceLevel, paramMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAd != null) {
            if (nativeAd instanceof BaiduNativeAdWithView) {
                ((BaiduNativeAdWithView)nativeAd).setContext(activity);
            }
            nativeAd.setAdListener(new AdListenerWrapper(listener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdLoader2.this.isSpecialType() && BaiduFeedAdLoader2.this.nativeResponse != null) {
                        LogUtils.logd(BaiduFeedAdLoader2.this.tag,StringDecoder.lookup("") + BaiduFeedAdLoader2.this.getAdSource().getSourceType()+StringDecoder.lookup("")+BaiduFeedAdLoader2.this.placementId+StringDecoder.lookup("")+BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader2.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader2.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        state = 2;
        notifyShowComplete();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildRequestParams().build();
        baiduManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils.logi(tag,StringDecoder.lookup(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                String error = code + StringDecoder.lookup("") + message;
                LogUtils.loge(tag,StringDecoder.lookup("") + error);
                recordFailReason(error);
                handleLoadFailure();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(tag,StringDecoder.lookup(""));
                if (list == null || list.size() == 0) {
                    recordFailReason(StringDecoder.lookup(""));
                    handleLoadFailure();
                } else {
                    nativeResponse = list.get(0);
                    if (isSpecialType()) {
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        setEcpm(price);
                    }
                    nativeAd = new BaiduNativeAdWithView(adContext, nativeResponse, listener);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }

                }
            }

            @Override
            public void onNoAd(int code, String message) {
                String error = code + StringDecoder.lookup("") + message;
                LogUtils.loge(tag,StringDecoder.lookup("") + error);
                recordFailReason(error);
                handleLoadFailure();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(tag, StringDecoder.lookup(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(tag, StringDecoder.lookup(""));
            }
        });
    }
}
