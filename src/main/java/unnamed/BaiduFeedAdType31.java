package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

import app.ad.renderer.BaiduNativeAd;

/**
 * Baidu feed loader that keeps the first response of a load. In bidding mode it reports a win on
 * show and a loss in notifyLoss. Unlike the Type21 loader, its request carries no container width.
 */
public class BaiduFeedAdType31 extends AbstractBiddingLoader {
    private BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdType31(Context context, AdSourceConfig config, PositionConfigBean.PositionConfigItem adPosItem,
                                  com.telmeno.core.adcore.core.AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId){
        super(context, config,adPosItem, adEventListener,adRequestCallback, sessionId);
        // The manager is tied to codeId, which the superclass constructor must have set already.
        nativeManager = new BaiduNativeManager(context,codeId);

    }

    @Override
    protected Object getInfoObject() throws Throwable {
        ReflectUtils reflectUtils= ReflectUtils.reflect(nativeResponse);
        // Reads a field of the loaded response by reflection, so it needs a completed load.
        return reflectUtils.field(StringDecoder.decode("")).get();
    }

    @Override
    public void notifyLoss(AdLoader winner) {
        super.notifyLoss(winner);
        // The loss report to Baidu is sent only when a response exists. The superclass notifyLoss
        // has already run.
        if(nativeResponse != null){
            String level = getPriceLevel();
            HashMap map = buildReportParams(winner);
            LogUtils.logd(logTag,StringDecoder.decode("")+ this.getSource().getSourceType()+StringDecoder.decode("")+codeId
                    +StringDecoder.decode("")+level
                    +StringDecoder.decode("")+map.toString());
            nativeResponse.biddingFail(level, map);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if(nativeAdData != null){
            if(nativeAdData instanceof BaiduNativeAd){
                ((BaiduNativeAd)nativeAdData).setContext(activity);
            }
            // The listener is swapped before showNativeAd so that the show callback reaches this
            // wrapper.
            nativeAdData.setAdListener(new AdListenerWrapper(this.adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(BaiduFeedAdType31.this.isBiddingPriceType()&& BaiduFeedAdType31.this.nativeResponse != null){
                        LogUtils.logd(BaiduFeedAdType31.this.logTag,StringDecoder.decode("")+ BaiduFeedAdType31.this.getSource().getSourceType()+StringDecoder.decode("")+BaiduFeedAdType31.this.codeId
                                +StringDecoder.decode("")+BaiduFeedAdType31.this.nativeResponse.getECPMLevel()
                        );
                        // The win is reported with the response's own eCPM level as the price, and
                        // only in bidding mode.
                        BaiduFeedAdType31.this.nativeResponse.biddingSuccess(BaiduFeedAdType31.this.nativeResponse.getECPMLevel());
                    }

                }
            });
        }
        // Called even when nativeAdData is null.
        showNativeAd();

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        // No width is set, so the request keeps whatever buildRequestParams supplies.
        RequestParameters requestParameters = this.buildRequestParams().build();
        // The app SID is read again on each load.
        nativeManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            // Both failure callbacks record the failure and then fall through to the next source
            // with loadNext.
            @Override
            public void onNativeFail(int errCode, String message) {
                String err = errCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + err);
                BaiduFeedAdType31.this.onLoadFailed(err);
                BaiduFeedAdType31.this.loadNext();
            }

            @Override
            public void onNoAd(int errCode, String message) {
                String err = errCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + err);
                BaiduFeedAdType31.this.onLoadFailed(err);
                BaiduFeedAdType31.this.loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // A null or empty list is treated like a failed load.
                if(list == null || list.size() == 0){
                    BaiduFeedAdType31.this.onLoadFailed(StringDecoder.decode(""));
                    BaiduFeedAdType31.this.loadNext();
                }else{
                    // Only the first response is used.
                    nativeResponse = list.get(0);
                    if(BaiduFeedAdType31.this.isBiddingPriceType()){
                        // The price is set before onAdLoaded, so listeners see the eCPM when told
                        // of the load.
                        double price = BaiduFeedAdType31.this.parsePrice(nativeResponse.getECPMLevel());
                        BaiduFeedAdType31.this.setEcpm(price);
                    }
                    // Style 37 uses the renderer that takes a context and preloads its video. The
                    // cast assumes this style comes as an XAdNativeResponse.
                    if (nativeResponse.getStyleType() == 37) {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        nativeAdData = new BaiduNativeAd(appContext,nativeResponse,adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        nativeAdData = new BaiduNativeAd(nativeResponse,adListener);
                    }

                    // The listener may be null, in which case the load finishes without notice.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        });
    }
}
