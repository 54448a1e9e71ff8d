package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouNativeAd extends AbstractKsBidLoader {
    private KsNativeAd ksNativeAd;

    public KuaishouNativeAd(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, adRequestCallback, sessionId);
    }

    private void requestNativeAd() {
        KsScene scene = buildScene()
                .build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                loadNext();
                onLoadFailed(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> nativeAdList) {
                if (nativeAdList == null || nativeAdList.isEmpty() || nativeAdList.get(0) == null) {
                    loadNext();
                    onLoadFailed(StringDecoder.decode(""));
                    return;
                }
                ksNativeAd = nativeAdList.get(0);

                applyPlacementRequestId(ksNativeAd.getMediaExtraInfo());
                nativeAdData = new KsNativeAdWrapper(ksNativeAd, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        });
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(this::requestNativeAd);
    }

    @Override
    protected void showAd(Activity act) {
        showNativeAd();
    }

    @Override
    protected Object getExtraInfo() throws Throwable {
        Field infoField = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        infoField.setAccessible(true);
        return (AdInfo) infoField.get(ksNativeAd);
    }


    public boolean isAvailable() {
        return true;
    }
}
