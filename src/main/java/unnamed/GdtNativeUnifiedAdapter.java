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

    private NativeUnifiedADData nativeAd;

    public GdtNativeUnifiedAdapter(Context context, AdSourceConfig params, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdRequestCallback requestCallback, String positionKey) {
        super(context, params, positionConfig, listener, requestCallback, positionKey);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if(list != null && !list.isEmpty()){
                    nativeAd = list.get(0);
                    reportPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                    setPlacementRequestId(nativeAd.getExtraInfo());
                    VideoOption videoOption = null;
                    if(muteMode != 0){
                        boolean mute = muteMode == 1;
                        videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(mute)
                                .setDetailPageMuted(mute)
                                .build();
                    }
                    nativeAdWrapper = new NativeAdWrapper(nativeAd, videoOption, positionKey, getSourceConfig().getSourceType(), placementId, listener);
                    loaded = true;
                    if(listener != null){
                        listener.onAdLoaded();
                    }
                }else{
                    clearLoadState();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                requestUrlWithPlaceholders("", 0, 3);
                LogUtils.loge(tag, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                clearLoadState();
                notifyError( adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD nativeUnifiedAD = null;
        if(TextUtils.isEmpty(bidToken)){
            nativeUnifiedAD = new NativeUnifiedAD(context, placementId, unifiedListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(context, placementId, unifiedListener, bidToken);
        }
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void requestBid(String winnerInfo, int price) {
        if(nativeAd != null) {
            LogUtils.logd(tag, StringDecoder.decode("") + getSourceConfig().getSourceType() +
                    StringDecoder.decode("") + placementId +
                    StringDecoder.decode("") + winnerInfo +
                    StringDecoder.decode("") + price);
            nativeAd.sendLossNotification(price, 1, winnerInfo);
        }
    }

    @Override
    protected void notifyLoaded() {
        if(nativeAd != null){
            nativeAd.sendWinNotification(winPrice);
        }
    }

    // Reads the SDK's internal extra-info JSON through reflection.
    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object value = FieldReader.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(""));
        value = FieldReader.getFieldValue(value, value.getClass(), StringDecoder.decode(""));
        value = FieldReader.getFieldValue(value, value.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) value;
    }

    @Override
    protected void showAd(Activity activity) {
        if(nativeAdWrapper != null){
            nativeAdWrapper.setAdListener(new AdListenerWrapper(this.listener, null) {
                @Override
                public void onAdShow() {
                    super.onAdShow();
                }
            });
        }
        showNative(activity);
    }

    @Override
    protected void destroy() {
        super.destroy();
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }

    @Override
    protected void resume() {
        super.resume();
        if(nativeAd != null){
            nativeAd.resume();
        }
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public boolean supportsNativeRender(){
        return true;
    }

}
