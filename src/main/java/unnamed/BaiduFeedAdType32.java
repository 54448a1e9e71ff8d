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

/**
 * Feed loader that wraps every response in BaiduNativeAdWithView. It also reports a closed landing
 * page as onAdClosed.
 */
public class BaiduFeedAdType32 extends AbstractBiddingLoader {
    private final BaiduNativeManager baiduManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdType32(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback callback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, listener, callback, sessionId);
        // Bound to codeId, which must already be set by the superclass constructor.
        baiduManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    protected Object getInfoObject() throws Throwable {
        // Reads a field of the loaded response by reflection, so it is only meaningful after a
        // load.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.lookup("")).get();
    }

    @Override
    public void notifyLoss(AdLoader winner) {
        super.notifyLoss(winner);
        // The Baidu loss report is sent only when a response was loaded.
        if (nativeResponse != null) {
            String priceLevel = getPriceLevel();
            HashMap paramMap = buildReportParams(winner);
            LogUtils.logd(logTag,StringDecoder.lookup("") + getSource().getSourceType()+StringDecoder.lookup("")+codeId+StringDecoder.lookup("")+priceLevel+StringDecoder.lookup("")+paramMap.toString());
            nativeResponse.biddingFail(priceLevel, paramMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAdWithView) {
                ((BaiduNativeAdWithView)nativeAdData).setContext(activity);
            }
            // Replaced before showNativeAd so that the show event reaches this wrapper, which
            // reports the bidding win.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdType32.this.isBiddingPriceType() && BaiduFeedAdType32.this.nativeResponse != null) {
                        LogUtils.logd(BaiduFeedAdType32.this.logTag,StringDecoder.lookup("") + BaiduFeedAdType32.this.getSource().getSourceType()+StringDecoder.lookup("")+BaiduFeedAdType32.this.codeId+StringDecoder.lookup("")+BaiduFeedAdType32.this.nativeResponse.getECPMLevel());
                        // The win price is the response's own eCPM level.
                        BaiduFeedAdType32.this.nativeResponse.biddingSuccess(BaiduFeedAdType32.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when nothing was loaded.
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildRequestParams().build();
        // The app SID is read at every load.
        baiduManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag,StringDecoder.lookup(""));
                // A closed landing page counts as a closed ad here.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                String error = code + StringDecoder.lookup("") + message;
                LogUtils.loge(logTag,StringDecoder.lookup("") + error);
                // Every failure records the error and then moves to the next source with loadNext.
                onLoadFailed(error);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag,StringDecoder.lookup(""));
                // A null or empty list is treated as a failure.
                if (list == null || list.size() == 0) {
                    onLoadFailed(StringDecoder.lookup(""));
                    loadNext();
                } else {
                    // Only the first response is kept.
                    nativeResponse = list.get(0);
                    if (isBiddingPriceType()) {
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        // The eCPM is set before onAdLoaded so that listeners already see the
                        // price.
                        setEcpm(price);
                    }
                    // Every style takes the same view-wrapping renderer, built with the
                    // application context. The activity is supplied later in showAd.
                    nativeAdData = new BaiduNativeAdWithView(appContext, nativeResponse, adListener);
                    // With no listener the load finishes silently.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                }
            }

            @Override
            public void onNoAd(int code, String message) {
                String error = code + StringDecoder.lookup("") + message;
                LogUtils.loge(logTag,StringDecoder.lookup("") + error);
                onLoadFailed(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }
        });
    }
}
