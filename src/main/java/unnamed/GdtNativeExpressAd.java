/*
 * Loads one native express ad view, reports its price for bidding and later places it into the
 * caller's container. loadAd creates a listener and a NativeExpressAD loader sized to the
 * container width. onADLoaded stores the first returned view in adView, which every later method
 * reads. requestBid and notifyLoaded send loss and win notifications on that view, and
 * getExtraInfo reads its internal fields by reflection. showAd renders the view, attaches it once
 * inside a centered wrapper and registers both with ViewDetachWatcher, passing destroyAdView as
 * the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeExpressAd extends AbstractGdtRewardLoader {
    /**
     * Stays null until onADLoaded gets a non-empty list, then holds only the first view. Every
     * user null-checks it except getExtraInfo.
     */
    private NativeExpressADView adView;

    public GdtNativeExpressAd(Context context, AdSourceConfig adSourceConfig,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              com.telmeno.core.adcore.core.AdEventListener listener, com.telmeno.core.adcore.core.AdRequestCallback callback, String sessionId) {
        super(context, adSourceConfig, positionConfigItem, listener, callback, sessionId);
    }


    /**
     * Does nothing when no view was loaded. The field itself is not cleared after destroy.
     */
    private void destroyAdView() {
        if(adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                // A null or empty list counts as no fill. It moves on through loadNext without
                // telling adListener.
                if(ads == null || ads.isEmpty()) {
                    loadNext();
                } else {
                    adView = ads.get(0);

                    // The eCPM and its level are reported before adListener hears of the load.
                    // Without bound data, no price is reported.
                    AdData adData = adView.getBoundData();
                    if (adData!=null){
                        reportPrice(adData.getECPM(),adData.getECPMLevel());
                    }
                    // The request id comes from the view's extra info, which is read before the
                    // load callback fires.
                    GdtNativeExpressAd.this.setPlacementRequestId(adView.getExtraInfo());
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                requestUrlWithPlaceholders("", 0, 3);
                loadNext();
                // The failure text is the error code and message joined by a looked-up string. It
                // is reported after loadNext has already been called.
                onLoadFailed(error.getErrorCode() + StringDecoder.lookup("") + error.getErrorMsg());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.lookup(""));
            }
        };

        // Falls back to the application context when there is no activity. The cast holds because
        // an Android Application is a ContextWrapper.
        ContextWrapper activity = getActivity();
        if(activity == null) {
            activity = (ContextWrapper) appContext;
        }

        // The default of 320 dp applies when there is no callback or container, or when the
        // container is not yet measured and reports width 0.
        int adViewWidth = 320;

        if(adRequestCallback != null && adRequestCallback.getAdContainer() != null) {
            ViewGroup vg = adRequestCallback.getAdContainer();
            // Usable width excludes horizontal padding. Example: 1080 px wide with 24 px padding
            // on each side gives 1032 px, which px2dp turns into 344 dp at density 3. Height is
            // left to the SDK through AUTO_HEIGHT.
            int width = vg.getWidth() - vg.getPaddingLeft() - vg.getPaddingRight();
            if (width > 0) {
                adViewWidth = SizeUtils.px2dp(width);
            }
        }

        NativeExpressAD adLoader;
        // A non-empty bid token selects the constructor that takes the token; a null or empty
        // token uses the plain one.
        if(TextUtils.isEmpty(bidToken)) {
            adLoader = new NativeExpressAD(activity, new ADSize(adViewWidth, ADSize.AUTO_HEIGHT), codeId, listener);
        } else {
            adLoader = new NativeExpressAD(activity, new ADSize(adViewWidth, ADSize.AUTO_HEIGHT), codeId, listener, bidToken);
        }
        // Video plays muted when it auto-plays.
        adLoader.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build());
        // Asks for a single ad, matching onADLoaded's use of only the first list entry.
        adLoader.loadAD(1);
    }

    @Override
    protected void requestBid(String adnId, int price) {
        if(adView != null) {
            LogUtils.logd(logTag, StringDecoder.lookup("") +
                    getSource().getSourceType() +
                    StringDecoder.lookup("") +
                    codeId +
                    StringDecoder.lookup("") +
                    adnId +
                    StringDecoder.lookup("") +
                    price);
            adView.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    protected void notifyLoaded() {
        if(adView != null) {
            adView.sendWinNotification(winPrice);
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object delegate = ReflectionUtils.getFieldValue(adView, adView.getClass(),
                StringDecoder.lookup(""));
        Object delegateImpl = ReflectionUtils.getFieldValue(delegate, delegate.getClass(),
                StringDecoder.lookup(""));
        Object abstractExpressADView = ReflectionUtils.getFieldValue(delegateImpl, delegateImpl.getClass().getSuperclass(),
                StringDecoder.lookup(""));
        return (JSONObject) ReflectionUtils.getFieldValue(abstractExpressADView, abstractExpressADView.getClass().getSuperclass(),
                StringDecoder.lookup(""));
    }

    @Override
    protected void showAd(Activity activity) {
        // Shows at most once, because a view that already has a parent is left alone. A missing
        // callback or container returns silently without rendering.
        if(adView != null && adView.getParent() == null) {
            if(adRequestCallback == null) {
                return;
            }
            ViewGroup vg = adRequestCallback.getAdContainer();
            if(vg == null) {
                return;
            }
            adView.render();
            // The wrapper fills the container's width with wrap-content height, and both the
            // wrapper and the ad inside it are centered.
            FrameLayout contentView = new FrameLayout(activity);
            ViewGroup.LayoutParams clp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) clp).gravity = Gravity.CENTER;

            vg.addView(contentView, clp);

            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.CENTER;
            contentView.addView(adView, adParams);

            com.telmeno.core.adcore.ad.controller.ViewDetachWatcher.watch(contentView, adView, () -> destroyAdView());
        }
    }

    @Override
    public boolean shouldUseBidding() {
        return true;
    }
}
