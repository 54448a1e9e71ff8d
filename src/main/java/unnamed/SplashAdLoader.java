package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class SplashAdLoader extends AbstractBiddingLoader {
    public SplashAdLoader(Context context, AdSourceConfig adConfig, PositionConfigBean.PositionConfigItem posConfig, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, adConfig, posConfig, adEventListener, adRequestCallback, sessionId);
    }

    private SplashAd splashAd;

    @Override
    protected AdSourceType getAdSourceType()
    {
        return AdSourceType.SPLASH;
    }


    @Override
    protected Object getInfoObject() throws Throwable{

        ReflectUtils reflectUtils = ReflectUtils.reflect(splashAd);
        return ReflectUtils.reflect((Object) reflectUtils.field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }

    @Override
    public void notifyLoss(AdLoader adLoader) {
        super.notifyLoss(adLoader);
        if (splashAd != null){
            String priceLevel = getPriceLevel();
            HashMap hashMap = buildReportParams(adLoader);
            LogUtils.logd(logTag,StringDecoder.decode("")+getSource().getSourceType()+ StringDecoder.decode("")+codeId+StringDecoder.decode("")+priceLevel+StringDecoder.decode("")+hashMap.toString());
            splashAd.biddingFail(priceLevel, hashMap);
        }
    }


    @Override
    protected void loadAd() {
        RequestParameters.Builder builder = buildRequestParams().setHeight(appContext.getResources().getConfiguration().screenHeightDp)
                                                                .setWidth(appContext.getResources().getConfiguration().screenWidthDp)
                                                                .addExtra(StringDecoder.decode(""),StringDecoder.decode(""))
                                                                .addExtra(StringDecoder.decode(""),StringDecoder.decode(""))
                                                                .addExtra(StringDecoder.decode(""),StringDecoder.decode(""));

        splashAd = new SplashAd(appContext.getApplicationContext(), codeId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdPresent() {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdShowed();
                }
                if (null != splashAd) {
                    LogUtils.logd(logTag,StringDecoder.decode("")+getSource().getSourceType()+ StringDecoder.decode("")+codeId+StringDecoder.decode("")+splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.loge(logTag,StringDecoder.decode("")+msg);
                onLoadFailed(msg);
                loadNext();
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(logTag,StringDecoder.decode(""));

                if(isBiddingPriceType()) {
                    double price = parsePrice(splashAd.getECPMLevel());
                    setEcpm(price);
                }
                if (adListener != null){
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag,StringDecoder.decode(""));
            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        splashAd.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        splashAd.load();
    }

    @Override
    protected void showAd(Activity activity) {
        if ((adRequestCallback.getAdContainer()) != null) {
            splashAd.show(adRequestCallback.getAdContainer());
        }
        else {
            LogUtils.loge(logTag,StringDecoder.decode(""));
            reportError(-100, StringDecoder.decode(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
