package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoLoader extends AbstractKsBidLoader {
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback callback, String requestId) {
        super(context, sourceConfig, positionConfigItem, listener, callback, requestId);
    }

    private void requestFullScreenAd(){
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsLoadManager.FullScreenVideoAdListener loadListener = new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag,StringDecoder.decode("")+code+StringDecoder.decode("")+msg);
                loadNext();
                onLoadFailed(code+StringDecoder.decode("")+msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(logTag,StringDecoder.decode(""));
                if(list != null && list.size()>0 && list.get(0)!=null){
                    fullScreenVideoAd = list.get(0);
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    onLoadFailed(StringDecoder.decode(""));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        };
        KsScene scene = buildScene().build();
        loadManager.loadFullScreenVideoAd(scene, loadListener);
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(()->{
            requestFullScreenAd();
        });
    }

    @Override
    protected void showAd(Activity activity) {
        if(fullScreenVideoAd!=null && fullScreenVideoAd.isAdEnable()){
            if(activity == null){
                return;
            }
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag,StringDecoder.decode(""));
                    if(adListener!=null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(logTag,StringDecoder.decode(""));
                    if(adListener!=null){
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.logi(logTag,StringDecoder.decode("")+code+StringDecoder.decode("")+extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(logTag,StringDecoder.decode(""));
                    if(adListener!=null){
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(logTag,StringDecoder.decode(""));
                    if(adListener!=null){
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(logTag,StringDecoder.decode(""));
                    if(adListener!=null){
                        adListener.onSkippedVideo();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity,videoPlayConfig);
        }
    }

    @Override
    protected boolean isPreloadable() {
        return true;
    }

    @Override
    protected Object getExtraInfo() throws Throwable {
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(fullScreenVideoAd);
    }

    public boolean isAvailable() {
        return true;
    }
}
