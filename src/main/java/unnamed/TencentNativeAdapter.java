package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAdapter extends AbstractGdtRewardLoader {

    private NativeUnifiedADData nativeAd;

    public TencentNativeAdapter(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, adSourceConfig, positionConfigItem, adEventListener, adRequestCallback, sessionId);
    }

    @Override
    public boolean shouldUseBidding() {
        return true;
    }

    @Override
    public boolean isBidSource() {
        return true;
    }

    @Override
    protected void loadAd() {
        NativeUnifiedAD nativeUnifiedAD;
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                nativeAd = list.get(0);
                reportPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                setPlacementRequestId(nativeAd.getExtraInfo());
                nativeAdData = new NativeAdWrapper(nativeAd, null, adPositionId, getSource().getSourceType(), codeId, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                requestUrlWithPlaceholders("", 0, 3);
                LogUtils.loge(logTag, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(appContext, this.codeId, unifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(appContext, this.codeId, unifiedListener, bidToken);
        }
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void requestBid(String adnId, int price) {
        if (this.nativeAd != null) {
            LogUtils.logd(this.logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.codeId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + price);
            this.nativeAd.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    protected void notifyLoaded() {
        IBidding bidding = this.nativeAd;
        if (bidding != null) {
            bidding.sendWinNotification(this.winPrice);
        }
    }

    public void fillMiitInfo(AppInfoAdView adView) {
        NativeUnifiedADData data = this.nativeAd;
        if (data != null && data.getAppMiitInfo() != null) {
            adView.setAppVersion(this.nativeAd.getAppMiitInfo().getVersionName());
            adView.setDeveloperName(this.nativeAd.getAppMiitInfo().getAuthorName());
            adView.setPrivacyUrl(this.nativeAd.getAppMiitInfo().getPrivacyAgreement());
            adView.setPermissionUrl(this.nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    /* Reads the raw response JSON out of the SDK's ad object through its private fields. */
    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        NativeUnifiedADData data = this.nativeAd;
        Object delegate = ReflectionUtils.getFieldValue(data, data.getClass(), StringDecoder.decode(""));
        Object adInfo = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeUnifiedADData data = this.nativeAd;
        if (data != null) {
            data.destroy();
        }
    }

    protected void onResume() {
        NativeUnifiedADData data = this.nativeAd;
        if (data != null) {
            data.resume();
        }
    }

    @Override
    protected AdView decorateAdView(AdView adView) {
        if (adView instanceof AppInfoAdView) {
            fillMiitInfo((AppInfoAdView) adView);
        }
        return super.decorateAdView(adView);
    }

    @Override
    protected void showAd(Activity activity) {
        AdData<?> adData = nativeAdData;
        if (adData != null) {
            adData.setAdListener(new AdListenerWrapper(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        showNativeAd();
    }
}
