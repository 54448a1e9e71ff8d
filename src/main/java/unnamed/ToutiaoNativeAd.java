package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生广告
 */
@Deprecated
public class ToutiaoNativeAd extends BaseFullScreenAd {
    private TTNativeAd nativeAd;

    public ToutiaoNativeAd(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, adRequestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                loadNext();
                onLoadFailed(code + StringDecoder.decode("") + message);
            }


            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    onLoadFailed(StringDecoder.decode(""));
                    return;
                }
                nativeAd = ads.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new ToutiaoNativeAdWrapper(nativeAd, adListener, ToutiaoNativeAd.this);

                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    protected AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();

    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    protected void showAd(Activity act) {
        showNativeAd();
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        return (JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(nativeAd)
                                .field(StringDecoder.decode(""))
                                .get())
                        .field(StringDecoder.decode(""))
                        .get())
                .method(StringDecoder.decode(""))
                .get();
    }
}
