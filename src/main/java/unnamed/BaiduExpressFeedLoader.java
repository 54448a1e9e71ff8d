package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressFeedLoader extends AbstractBiddingLoader {

    private final BaiduNativeManager baiduManager;
    private ExpressResponse expressResponse;

    /**
     * 通过反射读取百度响应对象的内部字段
     */
    @Override
    protected Object getInfoObject() throws Throwable {
        return ReflectUtils.reflect(expressResponse).field(StringDecoder.lookup("")).get();
    }

    public BaiduExpressFeedLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener eventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, eventListener, requestCallback, sessionId);
        baiduManager = new BaiduNativeManager(context, codeId);
    }



    @Override
    public void notifyLoss(AdLoader adLoader) {
        super.notifyLoss(adLoader);
        if(expressResponse != null){
            String priceLevel = getPriceLevel();
            HashMap<String, Object> adMap = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.lookup("") + getSource().getSourceType()
                    + StringDecoder.lookup("") + codeId
                    + StringDecoder.lookup("") + priceLevel
                    + StringDecoder.lookup("") + adMap.toString());
            expressResponse.biddingFail(priceLevel, adMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            reportError(-100, StringDecoder.lookup(""));
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();
        if (adRequestCallback.getAdContainer() == null || expressAdView == null) {
            reportError(-100, StringDecoder.lookup(""));
            return;
        }
        ViewGroup.LayoutParams layoutParams;
        if (expressResponse.getStyleType() == 41) {
            int screenWidth = ScreenUtils.getScreenWidth();
            layoutParams = new ViewGroup.LayoutParams(screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        expressResponse.bindInteractionActivity(activity);
        adRequestCallback.getAdContainer().addView(expressAdView, layoutParams);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
           RequestParameters requestParameters = buildRequestParams().build();
            baiduManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
            baiduManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onLpClosed() {
                    LogUtils.logi(logTag, StringDecoder.lookup("") );
                }

                @Override
                public void onNativeFail(int code, String message) {
                    String msg = code + StringDecoder.lookup("") + message;
                    LogUtils.loge(logTag, StringDecoder.lookup("") + msg);
                    onLoadFailed(msg);
                    loadNext();
                }

                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    LogUtils.logi(logTag, StringDecoder.lookup(""));
                    if(list == null || list.size() == 0){
                        onLoadFailed(StringDecoder.lookup(""));
                        loadNext();
                        return;
                    }
                    expressResponse = list.get(0);
                    if(isBiddingPriceType()){
                        double cpm = parsePrice(expressResponse.getECPMLevel());
                        setEcpm(cpm);
                    }
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.loge(logTag, StringDecoder.lookup(""));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            LogUtils.loge(logTag, StringDecoder.lookup(""));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                            if (expressResponse != null) {
                                // 曝光时上报竞价成功
                                LogUtils.logd(logTag, StringDecoder.lookup("") + getSource().getSourceType()
                                        + StringDecoder.lookup("")+codeId
                                        + StringDecoder.lookup("")+expressResponse.getECPMLevel());
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String message, int errorCode) {
                            String msg = errorCode + StringDecoder.lookup("") + message;
                            LogUtils.loge(logTag, StringDecoder.lookup("") + msg);
                            onLoadFailed(msg);
                            loadNext();
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            LogUtils.loge(logTag, StringDecoder.lookup("") + width + StringDecoder.lookup("") + height);
                            if(adListener != null){
                                adListener.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            LogUtils.loge(logTag, StringDecoder.lookup(""));
                        }
                    });

                    expressResponse.render();
                }

                @Override
                public void onNoAd(int code, String message) {
                    String msg = code + StringDecoder.lookup("") + message;
                    LogUtils.loge(logTag, StringDecoder.lookup("") + msg);
                    onLoadFailed(msg);
                    loadNext();
                }

                @Override
                public void onVideoDownloadFailed() {
                    LogUtils.logi(logTag, StringDecoder.lookup(""));
                }
                @Override
                public void onVideoDownloadSuccess() {
                    LogUtils.logi(logTag, StringDecoder.lookup(""));
                }
            });

    }
}
