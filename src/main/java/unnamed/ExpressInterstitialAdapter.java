package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads one express interstitial through the TT SDK and forwards its clicks, shows and closes to
 * adListener. A load counts as a success only once rendering succeeds, not when the ad arrives.
 */
@Deprecated
public class ExpressInterstitialAdapter extends BaseFullScreenAd {
    private TTNativeExpressAd nativeAd;
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    private int adStyle;

    public ExpressInterstitialAdapter(Context context, AdSourceConfig adConfig, PositionConfigBean.PositionConfigItem positionConfig,
                          AdEventListener listener, AdRequestCallback callback, String sessionId) {
        super(context, adConfig, positionConfig, listener, callback, sessionId);
        // Fixed at construction. calcExpressHeight reads it to size the slot.
        adStyle = positionConfig.getAdStyle();
    }

    /**
     * Both loadAd and getBiddingToken build the slot here, so the token and the load describe the
     * same slot. With a bid adm, the load is bound to that bid.
     */
    private AdSlot buildExpressAdSlot(){
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, calcExpressHeight(350))
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        applyPrimeConfig(adSlotBuilder);
        return adSlotBuilder.build();
    }

    /**
     * Height for the express view, chosen by adStyle. Division happens before multiplication, so a
     * width of 350 gives 350 for 52, 525 (175 * 3) for 53 and 232 (116 * 2) for 54. Any other
     * style gives 0.
     */
    private int calcExpressHeight(int width){
        if(adStyle == 52){
            return width;
        }else if(adStyle == 53){
            return (width / 2) * 3;
        }else if(adStyle == 54){
            return (width / 3) * 2;
        }
        return 0;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildExpressAdSlot();
        TTAdNative adNative = createTtAdNative();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, StringDecoder.lookup("") + code + StringDecoder.lookup("") + message);
                onLoadFailed(code + StringDecoder.lookup("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result moves on to the next source without calling onLoadFailed.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used; the slot asks for one.
                nativeAd = ads.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                // Listeners are attached here and again in showAd.
                nativeAd.setDownloadListener(new AdDownloadListener(ExpressInterstitialAdapter.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(logTag, StringDecoder.lookup(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(logTag, StringDecoder.lookup(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(logTag, StringDecoder.lookup("") + msg);
                        // A render failure moves on to the next source. In that case adListener
                        // never hears onAdLoaded and onLoadFailed is not called.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Load success is reported here, after render(), not in
                        // onNativeExpressAdLoad.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(logTag, StringDecoder.lookup(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                };
                nativeAd.setExpressInteractionListener(interactionListener);
                // The outcome arrives in onRenderSuccess or onRenderFail.
                nativeAd.render();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            // Cleared so that a later showAd returns early.
            nativeAd = null;
        }
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildExpressAdSlot();
        // Token for the same slot the load will use.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 2);
    }

    @Override
    protected void showAd(Activity activity) {
        // Does nothing if no ad has loaded yet or the ad was destroyed.
        if (nativeAd == null || activity == null) {
            return;
        }
        // The download and interaction listeners are set again just before showing.
        nativeAd.setDownloadListener(new AdDownloadListener(this));
        nativeAd.setExpressInteractionListener(interactionListener);
        nativeAd.showInteractionExpressAd(activity);
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // Reads a private field of the SDK ad by reflection and calls a method on its value. This
        // throws if either one is absent or if nativeAd is null, so callers must handle Throwable.
        Field declaredField = nativeAd.getClass().getDeclaredField(StringDecoder.lookup(""));
        declaredField.setAccessible(true);
        Object o = declaredField.get(nativeAd);
        Class<?> aClass = o.getClass();
        Method mediaExtraInfo = aClass.getDeclaredMethod(StringDecoder.lookup(""), new Class[0]);
        return (JSONObject) mediaExtraInfo.invoke(o);
    }
}
