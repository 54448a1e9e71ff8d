package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.renderer.BaiduNativeAd;
import app.ad.renderer.BaiduNativeAd2;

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

public class BaiduFeedAd2 extends AbstractBiddingLoader {

    private BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdEventListener adListener, AdRequestCallback requestCallback, String adProxyParams) {
        super(context, sourceConfig, positionConfigItem, adListener, requestCallback, adProxyParams);
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected Object getInfoObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.lookup("")).get();
    }

    @Override
    protected void onBiddingLost(AdLoader winlossLoader) {
        super.onBiddingLost(winlossLoader);
        if (nativeResponse != null){//竞价失败调用
            String platPrice = getPriceLevel();
            HashMap result = buildReportParams(winlossLoader);
            LogUtils.logd(tag,StringDecoder.lookup("")+getSourceConfig().getSourceType()+ StringDecoder.lookup("")+positionId+ StringDecoder.lookup("")+platPrice+ StringDecoder.lookup("")+result.toString());
            nativeResponse.biddingFail(platPrice,result);//竞败原因
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (adData != null) {
            if (adData instanceof BaiduNativeAd2){
                ((BaiduNativeAd2)adData).setContext(activity);
            }
            adData.setAdListener(new AdEventListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isSpecialType() && nativeResponse != null) {
                        //竞胜成功回调
                        LogUtils.logd(tag,StringDecoder.lookup("")+getSourceConfig().getSourceType()+ StringDecoder.lookup("")+positionId+ StringDecoder.lookup("")+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                }
            });
        }
        renderAdView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder parameterBuilder = buildRequestParams();
        int adWidth = 0;

        //尝试从上层容器获取宽度。
        ViewGroup containerView;
        if (requestCallback !=null && (containerView = requestCallback.getAdContainer()) != null){
            adWidth =containerView.getWidth();
        }
        if (adWidth > 0){
            parameterBuilder.setWidth(adWidth);
        }

        nativeManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(parameterBuilder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int i, String s) {
                String msg = i + StringDecoder.lookup("") +s;
                LogUtils.loge(tag, StringDecoder.lookup("") +msg);
                setError(msg);
                notifyFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(tag, StringDecoder.lookup(""));
                if (list == null||list.size() == 0){
                    setError(StringDecoder.lookup(""));
                    notifyFailed();
                    return;
                }

                nativeResponse = list.get(0);

                if (isSpecialType()){
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    applyPrice(price);
                }

                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.logi(tag, StringDecoder.lookup(""));
                    adData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else{
                    LogUtils.logi(tag, StringDecoder.lookup(""));
                    adData = new BaiduNativeAd(nativeResponse, adListener);
                }

                if (adListener != null){
                    adListener.onAdLoaded();
                }


            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(tag, StringDecoder.lookup(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(tag, StringDecoder.lookup(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(tag, StringDecoder.lookup(""));
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.lookup("") +s;
                LogUtils.loge(tag, StringDecoder.lookup("")+msg);
                setError(msg);
                notifyFailed();
            }
        });
    }

}
