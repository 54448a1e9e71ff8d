package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.adcore.core.AdEventListener;

import app.ad.renderer.BaiduNativeAd;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd  extends AbstractBiddingLoader{
    private NativeResponse nativeResponse;

    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener eventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, adSourceConfig, positionConfigItem, eventListener, adRequestCallback, sessionId);
        nativeManager = new BaiduNativeManager(context,codeId,true);
    }


    @Override
    protected Object getInfoObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public void notifyLoss(AdLoader loader) {
        super.notifyLoss(loader);
        if (nativeResponse != null){
            String lossPrice =  getPriceLevel();
            HashMap reportVals = buildReportParams(loader);

            LogUtils.logd(logTag,StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+codeId+StringDecoder.decode("")+lossPrice+StringDecoder.decode("")+reportVals.toString());
            nativeResponse.biddingFail(lossPrice,reportVals);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (adRequestCallback == null || adRequestCallback.getAdContainer() == null) {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            onLoadFailed(StringDecoder.decode(""));
            loadNext();
            return;
        }

        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd){
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingPriceType()){
                        if (nativeResponse != null) {
                            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + codeId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        int width = ScreenUtils.getAppScreenWidth();
        BaiduNativeManager.FeedAdListener adListener = new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int errorCode, String message) {
                String errorMsg = errorCode+StringDecoder.decode("")+message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                onLoadFailed(errorMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> infoList) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (infoList == null || infoList.size() == 0) {
                    onLoadFailed(StringDecoder.decode(""));
                    loadNext();
                } else {
                    nativeResponse = infoList.get(0);
                    if (isBiddingPriceType()){
                        double priceDouble = parsePrice( nativeResponse.getECPMLevel());
                        setEcpm(priceDouble);
                    }
                    nativeAdData = new BaiduNativeAd(appContext,nativeResponse,BaiduFeedAd.this.adListener);
                    //提前递下视频素材
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    if (BaiduFeedAd.this.adListener != null) {
                        BaiduFeedAd.this.adListener.onAdLoaded();
                    }

                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String errorMsg = errorCode+StringDecoder.decode("")+message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);
                onLoadFailed(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));

            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));

            }
        };
        int height = (int)(width / 1.7777778f);
        RequestParameters requestParameters = buildRequestParams().setWidth(width).setHeight(height).build();
        nativeManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, adListener);
    }

    @Override
    protected boolean shouldUseBidding() {
        return true;
    }
}
