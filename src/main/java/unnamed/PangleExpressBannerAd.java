package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONObject;

public class PangleExpressBannerAd extends BaseFullScreenAd {
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    protected int expressHeight = 0;

    public PangleExpressBannerAd(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener eventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, adSourceConfig, positionConfigItem, eventListener, adRequestCallback, sessionId);
    }

    protected AdSlot buildAdSlot() {
        int widthDp = 320;
        if (adRequestCallback != null && adRequestCallback.getAdContainer() != null) {
            ViewGroup adContainer = adRequestCallback.getAdContainer();
            int width = adContainer.getWidth() - adContainer.getPaddingStart() - adContainer.getPaddingEnd();
            if (width > 0){
                widthDp = DensityUtils.pxToDp(width);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, expressHeight)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();

        createTtAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onLoadFailed(code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    onLoadFailed(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(PangleExpressBannerAd.this));

                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        showStateFlag = false;
                        showReportFlag = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(logTag, StringDecoder.decode(""));

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        loadNext();
                        LogUtils.loge(logTag, StringDecoder.decode(""));

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(logTag, StringDecoder.decode(""));

                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 1);
    }

    @Override
    protected void showAd(Activity activity) {
        if (expressAd == null || expressAd.getExpressAdView().getParent() != null) {
            return;
        }
        if (adRequestCallback == null || adRequestCallback.getAdContainer() == null) {
            return;
        }
        expressAd.setDownloadListener(new AdDownloadListener(PangleExpressBannerAd.this));
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (expressAd != null){
                    AdViewRemover.removeFromParent(expressAd.getExpressAdView());
                }
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        adRequestCallback.getAdContainer().addView(expressAd.getExpressAdView());

    }


    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        Object adObject = ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get();

        Object innerObject = ReflectUtils.reflect(adObject).field(StringDecoder.decode("")).get();
        ReflectUtils reflector = ReflectUtils.reflect(innerObject);
        return reflector.method(StringDecoder.decode("")).get();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

    }

}
