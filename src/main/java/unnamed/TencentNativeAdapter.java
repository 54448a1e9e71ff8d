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

public class TencentNativeAdapter extends BaseAdLoader {

    private NativeUnifiedADData nativeAdData;

    public TencentNativeAdapter(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String str) {
        super(context, adSourceConfig, positionConfigItem, adEventListener, adRequestCallback, str);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public boolean supportsBidNotification() {
        return true;
    }

    @Override
    protected void doLoad() {
        NativeUnifiedAD nativeUnifiedAD;
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    TencentNativeAdapter.this.loadFailed();
                    return;
                }
                TencentNativeAdapter.this.nativeAdData = list.get(0);
                TencentNativeAdapter tencentNativeAdapter = TencentNativeAdapter.this;
                tencentNativeAdapter.setBiddingEcpm(tencentNativeAdapter.nativeAdData.getECPM(), TencentNativeAdapter.this.nativeAdData.getECPMLevel());
                TencentNativeAdapter tencentNativeAdapter2 = TencentNativeAdapter.this;
                tencentNativeAdapter2.setExtraInfo(tencentNativeAdapter2.nativeAdData.getExtraInfo());
                TencentNativeAdapter.this.nativeAd = new TencentNativeAd(TencentNativeAdapter.this.nativeAdData, TencentNativeAdapter.this.positionConfig, TencentNativeAdapter.this.getSource().getSourceType(), TencentNativeAdapter.this.positionId, TencentNativeAdapter.this.adListener);
                TencentNativeAdapter.this.adLoaded = true;
                if (TencentNativeAdapter.this.adListener != null) {
                    TencentNativeAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                TencentNativeAdapter.this.recordLoadResult("", 0, 3);
                LogUtils.loge(TencentNativeAdapter.this.logTag, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                TencentNativeAdapter.this.loadFailed();
                TencentNativeAdapter.this.setLoadErrorMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(context, this.positionId, unifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(context, this.positionId, unifiedListener, bidToken);
        }
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void onBiddingLoss(String str, int i) {
        if (this.nativeAdData != null) {
            LogUtils.logd(this.logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + str + StringDecoder.decode("") + i);
            this.nativeAdData.sendLossNotification(i, 1, str);
        }
    }

    @Override
    protected void onBiddingWin() {
        IBidding bidding = this.nativeAdData;
        if (bidding != null) {
            bidding.sendWinNotification(this.winNotice);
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
    protected JSONObject getAdResponseJson() throws Throwable {
        NativeUnifiedADData data = this.nativeAdData;
        Object delegate = ReflectUtils.getFieldValue(data, data.getClass(), StringDecoder.decode(""));
        Object adInfo = ReflectUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtils.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeUnifiedADData data = this.nativeAdData;
        if (data != null) {
            data.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void doShow(Activity activity) {
        BaseNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.setAdListener(new AdListenerWrapper(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        markShown();
    }
}
