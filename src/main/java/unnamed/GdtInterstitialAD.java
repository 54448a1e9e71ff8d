/*
 * Loads and shows a full-screen interstitial ad through the UnifiedInterstitialAD SDK class, and
 * passes its callbacks on to the shared adListener and the base loader. loadAd needs an Activity;
 * without one it calls loadNext and reports the failure. On receive, the ad's price and request id
 * are reported before adListener hears that the ad loaded. On no-fill, loadNext and onLoadFailed
 * run. The stored ad is later shown by showAd, gets win or loss notices through notifyLoaded and
 * requestBid, and is released in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAD  extends AbstractGdtRewardLoader{

    private UnifiedInterstitialAD ad;

    public GdtInterstitialAD(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId){
        super(context,adSourceConfig,positionConfigItem, listener,adRequestCallback, sessionId);
    }
    @Override
    protected void loadAd() {
        Activity activity = getActivity();
        // The SDK ad can't be built without an Activity, so the method stops here. It calls
        // loadNext before onLoadFailed, and shows a toast only when the debug-toast flag is on.
        if(activity == null){
            String errorMsg = StringDecoder.lookup("");
            LogUtils.logi(logTag, errorMsg);
            loadNext();
            onLoadFailed(errorMsg);
            if(AdCoreContext.getInstance().isDebugToastEnabled()){
                Toast.makeText(appContext, StringDecoder.lookup("") +adPositionId+ " "+errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The listener is created before the ad, but its callbacks read the ad field, which is
        // assigned below before loading starts.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.lookup(""));
                // Reports the loaded ad's eCPM and eCPM level, and stores its extra info as the
                // placement request id, before telling adListener the ad loaded.
                reportPrice(ad.getECPM(), ad.getECPMLevel());
                setPlacementRequestId(ad.getExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after an ad is received. Of its callbacks,
                // only onVideoComplete reaches adListener, as onVideoFinish; the others only log.
                ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtils.logi(null, StringDecoder.lookup("")+duration);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        LogUtils.logi(null, StringDecoder.lookup("")+(adError != null ? StringDecoder.lookup("") + adError.getErrorMsg() +
                                StringDecoder.lookup("") + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringDecoder.lookup(""));
                    }
                });
            }
            @Override
            public void onNoAD(AdError adError) {
                requestUrlWithPlaceholders("", 0, 3);
                LogUtils.logi(null, StringDecoder.lookup("")+adError.getErrorMsg());
                // As on the no-Activity path, loadNext runs before onLoadFailed. The failure text
                // is the SDK error code followed by its message.
                loadNext();
                onLoadFailed(adError.getErrorCode() + StringDecoder.lookup("") + adError.getErrorMsg());
            }
            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.lookup(""));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }
            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.lookup(""));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }
            @Override
            public void onADLeftApplication() {
            }
            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.lookup(""));
            }
            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.lookup(""));
                // A close is reported to the listener as both reward finish and close, in that
                // order.
                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.lookup(""));
            }
            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        activity = getActivity();
        // With no bid token, the plain constructor is used. With a token, the bidding constructor
        // gets it, with null as the fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            ad = new UnifiedInterstitialAD(activity, codeId, interstitialListener);
        } else {
            ad = new UnifiedInterstitialAD(activity, codeId, interstitialListener, null, bidToken);
        }
        // Results of the load come back through the interstitialListener callbacks above.
        ad.loadFullScreenAD();
    }

    @Override
    protected void requestBid(String uuid, int price) {
        // Does nothing until loadAd has created the ad. Otherwise it logs the source type, code
        // id, uuid and price, then sends a loss notification with that price, 1 and the uuid.
        if(ad != null){
            LogUtils.logd(logTag, StringDecoder.lookup("") + getSource().getSourceType()+ StringDecoder.lookup("")+codeId + StringDecoder.lookup("")+uuid+StringDecoder.lookup("")+price);
            ad.sendLossNotification(price, 1, uuid);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(ad != null){
            // The SDK ad is destroyed after the base cleanup has run.
            ad.destroy();
        }
    }

    @Override
    protected void notifyLoaded() {
        // Sends a win notification with the inherited winPrice. It is skipped if no ad has been
        // created.
        if(ad != null) {
            ad.sendWinNotification(winPrice);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // Walks the SDK's private fields via reflection down to the raw ad JSON.
        Object fieldValue = ReflectionUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.lookup(""));
        // Each step reads a named field from the previous object. The first read uses the ad's
        // grandparent class and the last reads from the holder's superclass, so a change in the
        // SDK's class layout breaks the chain. A null at any step throws when getClass is called
        // on it, and the throws Throwable clause passes that on to the caller.
        Object nestedValue = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.lookup(""));
        Object innerValue = ReflectionUtils.getFieldValue(nestedValue, nestedValue.getClass(), StringDecoder.lookup(""));
        Object dataHolder = ReflectionUtils.getFieldValue(innerValue,innerValue.getClass(), StringDecoder.lookup(""));
        return (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.lookup(""));
    }
    @Override
    protected void showAd(Activity activity) {
        // Nothing is shown until loadAd has stored an ad.
        if(ad != null){
            ad.showFullScreenAD(activity);
        }
    }

    /**
     * Both flags are fixed to true for this loader.
     */
    @Override
    public boolean isFullScreenVideo() {
        return true;
    }
    @Override
    protected boolean isPreloadable() {
        return true;
    }

}
