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
    public SplashAdLoader(Context context, AdSourceConfig adConfig, PositionConfigBean.PositionConfigItem posConfig, AdEventListener pListener, AdRequestCallback basicLoader, String scene) {
        super(context, adConfig, posConfig, pListener, basicLoader, scene);
    }

    private SplashAd splashAd;

    @Override
    protected AdSourceType getSourceType2()
    {
        return AdSourceType.SPLASH;
    }


    @Override
    protected Object getInfoObject() throws Throwable{

        ReflectUtils reflectUtils = ReflectUtils.reflect(splashAd);
        return ReflectUtils.reflect((Object) reflectUtils.field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void notifyBiddingFail(AdLoader adLoader) {
        super.notifyBiddingFail(adLoader);
        if (splashAd != null){
            String priceLevel = getPriceLevel();
            HashMap hashMap = buildReportParams(adLoader);
            LogUtils.logd(tag,StringDecoder.decode("")+getSourceConfig().getSourceType()+ StringDecoder.decode("")+unitId+StringDecoder.decode("")+priceLevel+StringDecoder.decode("")+hashMap.toString());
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

        splashAd = new SplashAd(appContext.getApplicationContext(), unitId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                LogUtils.logi(tag,StringDecoder.decode(""));
                if (listener != null){
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdPresent() {
                LogUtils.logi(tag,StringDecoder.decode(""));
                if (listener != null){
                    listener.onAdShowed();
                }
                if (null != splashAd) {
                    LogUtils.logd(tag,StringDecoder.decode("")+getSourceConfig().getSourceType()+ StringDecoder.decode("")+unitId+StringDecoder.decode("")+splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(tag,StringDecoder.decode("")+s);
                handleError(s);
                onLoadFailed();
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(tag,StringDecoder.decode(""));

                if(isSpecialType()) {
                    double price = parsePrice(splashAd.getECPMLevel());
                    reportPrice(price);
                }
                if (listener != null){
                    listener.onAdLoaded();
                }

            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdClick() {
                LogUtils.logi(tag,StringDecoder.decode(""));
                if (listener != null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(tag,StringDecoder.decode(""));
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
        if ((host.getAdContainer()) != null) {
            splashAd.show(host.getAdContainer());
        }
        else {
            LogUtils.loge(tag,StringDecoder.decode(""));
            reportError(StringDecoder.decode(""));
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();

        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
