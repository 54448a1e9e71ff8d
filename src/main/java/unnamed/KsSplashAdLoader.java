package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class KsSplashAdLoader extends AbstractKsBidLoader{
    private KsSplashScreenAd splashAd;
    public KsSplashAdLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, listener, adRequestCallback, sessionId);
    }

    private void showSplashAd(Activity activity, ViewGroup viewGroup){
        View view =splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int errorCode, String extra) {
                LogUtils.logi(logTag, StringDecoder.decode("") + errorCode +StringDecoder.decode("") + extra);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        if(view != null){
            viewGroup.addView(view);
        }
    }

    private void requestSplashAd(){
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadNext();
                onLoadFailed(code  + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int i) {

            }


            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                LogUtils.logi(logTag, StringDecoder.decode("") + ad);
                if(ad == null){
                    loadNext();
                    onLoadFailed(StringDecoder.decode(""));
                    return;
                }
                splashAd = ad;
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }


        });

    }


    @Override
    protected void loadAd() {
        runIfSdkReady(this::requestSplashAd);
    }

    @Override
    protected Object getExtraInfo() throws Throwable {
        // 通过反射读取开屏广告内部的广告模板
        Field adTemplateField = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(splashAd);
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    public boolean isAvailable() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if(splashAd != null && adRequestCallback != null && adRequestCallback.getAdContainer() != null){
            showSplashAd(activity, adRequestCallback.getAdContainer());
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
