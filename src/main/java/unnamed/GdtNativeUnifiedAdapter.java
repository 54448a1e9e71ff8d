/*
 * Loads one native unified ad through NativeUnifiedAD, takes part in bidding, and shows it through
 * the base class's native rendering. On load it keeps the first ad, reports its eCPM price and
 * request id, and builds optional video sound options. It then wraps everything in a
 * NativeAdWrapper stored in nativeAdData and signals onAdLoaded. Auction results go back to the
 * held ad as a loss notification in requestBid or a win notification in notifyLoaded. onDestroy
 * and resume pass the lifecycle on to the same ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeUnifiedAdapter extends AbstractGdtRewardLoader {

    /**
     * First ad from the latest load and null until one arrives. The bidding, destroy and resume
     * calls all check it.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeUnifiedAdapter(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, listener, requestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill and moves to the next source without
                // calling onLoadFailed.
                if(list != null && !list.isEmpty()){
                    nativeAd = list.get(0);
                    reportPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                    setPlacementRequestId(nativeAd.getExtraInfo());
                    VideoOption videoOption = null;
                    // videoSoundMode 0 leaves videoOption null, so the SDK defaults apply. Mode 1
                    // mutes both autoplay and the detail page. Any other nonzero value, for
                    // example 2, gives mute = false and builds unmuted options.
                    if(videoSoundMode != 0){
                        boolean mute = videoSoundMode == 1;
                        videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(mute)
                                .setDetailPageMuted(mute)
                                .build();
                    }
                    nativeAdData = new NativeAdWrapper(nativeAd, videoOption, adPositionId, getSource().getSourceType(), codeId, adListener);
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                requestUrlWithPlaceholders("", 0, 3);
                LogUtils.loge(logTag, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                onLoadFailed( adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD nativeUnifiedAD = null;
        // An empty or null bidToken uses the plain constructor. Otherwise the token-bearing
        // constructor ties this load to the bid.
        if(TextUtils.isEmpty(bidToken)){
            nativeUnifiedAD = new NativeUnifiedAD(appContext, codeId, unifiedListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(appContext, codeId, unifiedListener, bidToken);
        }
        // Asks for one ad, matching the single list item used in onADLoaded.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void requestBid(String winnerInfo, int price) {
        if(nativeAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() +
                    StringDecoder.decode("") + codeId +
                    StringDecoder.decode("") + winnerInfo +
                    StringDecoder.decode("") + price);
            // Sends the winner's price and winnerInfo with a fixed reason of 1. If nothing has
            // loaded, no notification is sent.
            nativeAd.sendLossNotification(price, 1, winnerInfo);
        }
    }

    @Override
    protected void notifyLoaded() {
        if(nativeAd != null){
            // Reports the price this source won at to the held ad.
            nativeAd.sendWinNotification(winPrice);
        }
    }

    // Reads the SDK's internal extra-info JSON through reflection.
    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        // Reads a field declared on nativeAd's class, then a field on that value's class, then one
        // declared on the superclass of the second value. The last is cast to JSONObject, and any
        // mismatch throws.
        Object value = ReflectionUtils.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(""));
        value = ReflectionUtils.getFieldValue(value, value.getClass(), StringDecoder.decode(""));
        value = ReflectionUtils.getFieldValue(value, value.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) value;
    }

    @Override
    protected void showAd(Activity activity) {
        if(nativeAdData != null){
            // The anonymous subclass only calls super, so events behave as in AdListenerWrapper.
            // showNativeAd runs even when nativeAdData is null.
            nativeAdData.setAdListener(new AdListenerWrapper(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        showNativeAd();
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the held ad is destroyed.
        super.onDestroy();
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }

    protected void resume() {
        if(nativeAd != null){
            nativeAd.resume();
        }
    }

    @Override
    public boolean shouldUseBidding() {
        // This source always takes part in bidding.
        return true;
    }

    public boolean supportsNativeRender(){
        return true;
    }

}
