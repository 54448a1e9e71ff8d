package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.renderer.BaiduNativeAd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Feed ad loader for one Baidu code id. Only the first response of a load is kept. In bidding mode
 * it reports a win when the ad is shown and a loss through notifyLoss.
 */
public class BaiduFeedAdType21 extends AbstractBiddingLoader {

    private BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdType21(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdEventListener adListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, adListener, adRequestCallback, sessionId);
        // The manager is bound to codeId here, so codeId must already be set by the superclass
        // constructor.
        nativeManager = new BaiduNativeManager(context, codeId);

    }

    @Override
    protected Object getInfoObject() throws Throwable {
        // Reads a field of the last loaded response by reflection, so it depends on a load having
        // set nativeResponse.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.lookup("")).get();
    }

    @Override
    public void notifyLoss(AdLoader winner) {
        super.notifyLoss(winner);
        // Baidu is told of the loss only when a response was loaded. The superclass bookkeeping
        // above runs either way.
        if (nativeResponse != null){//竞价失败调用
            String platPrice = getPriceLevel();
            HashMap result = buildReportParams(winner);
            LogUtils.logd(logTag,StringDecoder.lookup("")+getSource().getSourceType()+ StringDecoder.lookup("")+codeId+ StringDecoder.lookup("")+platPrice+ StringDecoder.lookup("")+result.toString());
            nativeResponse.biddingFail(platPrice,result);//竞败原因
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd){
                ((BaiduNativeAd)nativeAdData).setContext(activity);
            }
            // The listener is replaced before showNativeAd so that the show event reaches this
            // wrapper. The win is reported from onAdShowed, not when the auction is settled.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingPriceType() && nativeResponse != null) {
                        //竞胜成功回调
                        LogUtils.logd(logTag,StringDecoder.lookup("")+getSource().getSourceType()+ StringDecoder.lookup("")+codeId+ StringDecoder.lookup("")+nativeResponse.getECPMLevel());
                        // The winning price sent back is the response's own eCPM level.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                }
            });
        }
        // Runs even when nativeAdData is null.
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder parameterBuilder = buildRequestParams();
        // Zero means the width is unknown. The width is sent only when the container already has a
        // positive width; before layout getWidth() returns 0, so the SDK default is kept.
        int adWidth = 0;

        //尝试从上层容器获取宽度。
        ViewGroup containerView;
        if (adRequestCallback !=null && (containerView = adRequestCallback.getAdContainer()) != null){
            adWidth =containerView.getWidth();
        }
        if (adWidth > 0){
            parameterBuilder.setWidth(adWidth);
        }

        // The app SID is read on every load, so a changed value in AdCoreContext applies to the
        // next request.
        nativeManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(parameterBuilder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int code, String message) {
                String msg = code + StringDecoder.lookup("") +message;
                LogUtils.loge(logTag, StringDecoder.lookup("") +msg);
                onLoadFailed(msg);
                // Every failure path records the failure and then moves on with loadNext. onNoAd
                // and an empty list do the same.
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                // A null or empty list is handled as a failed load.
                if (list == null||list.size() == 0){
                    onLoadFailed(StringDecoder.lookup(""));
                    loadNext();
                    return;
                }

                // Only the first response is kept, and any others are dropped.
                nativeResponse = list.get(0);

                if (isBiddingPriceType()){
                    // The eCPM is set before nativeAdData and onAdLoaded, so code reacting to the
                    // load already sees the price.
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(price);
                }

                // Style 37 gets the renderer that takes a context, and its video is preloaded. The
                // cast assumes that a style 37 response is an XAdNativeResponse.
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.logi(logTag, StringDecoder.lookup(""));
                    nativeAdData = new BaiduNativeAd(appContext, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else{
                    LogUtils.logi(logTag, StringDecoder.lookup(""));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }

                // With no listener the load still completes, but nobody is told.
                if (adListener != null){
                    adListener.onAdLoaded();
                }


            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onNoAd(int code, String message) {
                String msg = code + StringDecoder.lookup("") +message;
                LogUtils.loge(logTag, StringDecoder.lookup("")+msg);
                onLoadFailed(msg);
                loadNext();
            }
        });
    }

}
