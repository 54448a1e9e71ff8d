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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

// 广点通横幅广告
public class QqBannerAd extends AbstractGdtRewardLoader {
    private boolean hasReportedError;
    private UnifiedBannerView bannerView;

    public QqBannerAd(Context ctx, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(ctx, config,positionConfigItem, adEventListener, adRequestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        if (getActivity() == null) {
            String msg = StringDecoder.lookup("");
            LogUtils.logi(logTag, msg);
            loadNext();
            onLoadFailed(msg);
            if (AdCoreContext.getInstance().isDebug()) {
                Toast.makeText(appContext, StringDecoder.lookup("") + adPositionId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener listener =new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                reportPrice(bannerView.getECPM(),bannerView.getECPMLevel());
                setPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(logTag, StringDecoder.lookup("") + error.getErrorCode());
                if (!hasReportedError) {
                    requestUrlWithPlaceholders("",0,3);
                    loadNext();
                    onLoadFailed(error.getErrorCode() + StringDecoder.lookup("") + error.getErrorMsg());
                    hasReportedError = true;
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        Activity activity = getActivity();
        if(TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, codeId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, codeId, listener,null, bidToken);
        }

        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void requestBid(String winner, int winPrice) {
        if (bannerView == null) {
            return;


        }
        LogUtils.logd(logTag, StringDecoder.lookup("") + getSource().getSourceType() + StringDecoder.lookup("")
                + codeId + StringDecoder.lookup("") + winner + StringDecoder.lookup("") + winPrice);
        bannerView.sendLossNotification(winPrice,1, winner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logi(null, StringDecoder.lookup(""));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void notifyLoaded() {
        if (bannerView != null) {
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object adapter = ReflectionUtils.getFieldValue(bannerView,bannerView.getClass(),StringDecoder.lookup(""));
        Object adapter2 = ReflectionUtils.getFieldValue(adapter,adapter.getClass().getSuperclass().getSuperclass(),StringDecoder.lookup(""));
        Object adapter3 = ReflectionUtils.getFieldValue(adapter2,adapter2.getClass(),StringDecoder.lookup(""));
        Object adapter4 = ReflectionUtils.getFieldValue(adapter3,adapter3.getClass(),StringDecoder.lookup(""));
        Object adapter5 = ReflectionUtils.getFieldValue(adapter4,adapter4.getClass().getSuperclass(),StringDecoder.lookup(""));
        Object adapter6 = ReflectionUtils.getFieldValue(adapter5,adapter5.getClass(),StringDecoder.lookup(""));
        Object adapter7 = ReflectionUtils.getFieldValue(adapter6,adapter6.getClass(),StringDecoder.lookup(""));
        Object adapter8 = ReflectionUtils.getFieldValue(adapter7,adapter7.getClass(),StringDecoder.lookup(""));
        Object adapter9 = ReflectionUtils.getFieldValue(adapter8,adapter8.getClass().getSuperclass(),StringDecoder.lookup(""));
        return (JSONObject) ReflectionUtils.getFieldValue(adapter9,adapter9.getClass().getSuperclass(),StringDecoder.lookup(""));
    }

    @Override
    protected void showAd(Activity activity) {
        if (bannerView != null && adRequestCallback != null && adRequestCallback.getAdContainer() != null) {
            if (bannerView.getParent() == null) {
                adRequestCallback.getAdContainer().addView(bannerView);
                com.telmeno.core.adcore.ad.controller.ViewDetachWatcher.watch(adRequestCallback.getAdContainer(),bannerView,this::onDestroy);
            }
        }
    }

    public boolean isContainerRequired() {
        return true;
    }
}
