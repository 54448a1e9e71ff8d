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

public class AdLoaderType21 extends BaseFullScreenAd {

    private TTNativeAd nativeAd;

    public AdLoaderType21(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, listener, adRequestCallback, sessionId);
    }

    private AdSlot buildNativeAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true).setImageAcceptedSize(
                600, 257).setNativeAdType(
                1
            )
            .setAdCount(1);

        if (TextUtils.isEmpty(bidAdm) == false) {
            builder.withBid(bidAdm);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildNativeAdSlot();
        TTAdNative adNative = createTtAdNative();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                loadNext();
                onLoadFailed(code + StringDecoder.lookup("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    loadNext();
                    onLoadFailed(StringDecoder.lookup(""));
                } else {
                    nativeAd = list.get(0);
                    applyRequestIds(nativeAd.getMediaExtraInfo());
                    nativeAdData = new ToutiaoNativeAdWrapper(nativeAd, adListener, AdLoaderType21.this);
                    LogUtils.logi(logTag, StringDecoder.lookup(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }


            }
        });
    }
    @Override
    public void onDestroy(){
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildNativeAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot,false, 1);
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    @Override
    protected JSONObject getExtraInfo()  throws Throwable {

        Object mNativeAdDataRef = ReflectUtils.reflect(nativeAd).field(StringDecoder.lookup("")).get();

        Object mNativeAdDataRef2 = ReflectUtils.reflect(mNativeAdDataRef).field(StringDecoder.lookup("")).get();
        return (JSONObject) ReflectUtils.reflect(mNativeAdDataRef2).method(StringDecoder.lookup("")).get();
    }
}
