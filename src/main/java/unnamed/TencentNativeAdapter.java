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

    private NativeUnifiedADData nativeAdData;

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
                    TencentNativeAdapter.this.loadNext();
                    return;
                }
                TencentNativeAdapter.this.nativeAdData = list.get(0);
                TencentNativeAdapter tencentNativeAdapter = TencentNativeAdapter.this;
                tencentNativeAdapter.reportPrice(tencentNativeAdapter.nativeAdData.getECPM(), TencentNativeAdapter.this.nativeAdData.getECPMLevel());
                TencentNativeAdapter tencentNativeAdapter2 = TencentNativeAdapter.this;
                tencentNativeAdapter2.setPlacementRequestId(tencentNativeAdapter2.nativeAdData.getExtraInfo());
                TencentNativeAdapter.super.nativeAdData = new NativeAdWrapper(TencentNativeAdapter.this.nativeAdData, null, TencentNativeAdapter.this.adPositionId, TencentNativeAdapter.this.getSource().getSourceType(), TencentNativeAdapter.this.codeId, TencentNativeAdapter.this.adListener);
                if (TencentNativeAdapter.this.adListener != null) {
                    TencentNativeAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                TencentNativeAdapter.this.requestUrlWithPlaceholders("", 0, 3);
                LogUtils.loge(TencentNativeAdapter.this.logTag, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                TencentNativeAdapter.this.loadNext();
                TencentNativeAdapter.this.onLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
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
        if (this.nativeAdData != null) {
            LogUtils.logd(this.logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.codeId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + price);
            this.nativeAdData.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    protected void notifyLoaded() {
        IBidding bidding = this.nativeAdData;
        if (bidding != null) {
            bidding.sendWinNotification(this.winPrice);
        }
    }

    public void fillMiitInfo(AppInfoAdView adView) {
        NativeUnifiedADData data = this.nativeAdData;
        if (data != null && data.getAppMiitInfo() != null) {
            adView.setAppVersion(this.nativeAdData.getAppMiitInfo().getVersionName());
            adView.setDeveloperName(this.nativeAdData.getAppMiitInfo().getAuthorName());
            adView.setPrivacyUrl(this.nativeAdData.getAppMiitInfo().getPrivacyAgreement());
            adView.setPermissionUrl(this.nativeAdData.getAppMiitInfo().getPermissionsUrl());
        }
    }

    /* Reads the raw response JSON out of the SDK's ad object through its private fields. */
    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        NativeUnifiedADData data = this.nativeAdData;
        Object delegate = ReflectionUtils.getFieldValue(data, data.getClass(), StringDecoder.decode(""));
        Object adInfo = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectionUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeUnifiedADData data = this.nativeAdData;
        if (data != null) {
            data.destroy();
        }
    }

    protected void onResume() {
        NativeUnifiedADData data = this.nativeAdData;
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
        AdData<?> nativeAd = super.nativeAdData;
        if (nativeAd != null) {
            nativeAd.setAdListener(new AdListenerWrapper(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        showNativeAd();
    }
}
