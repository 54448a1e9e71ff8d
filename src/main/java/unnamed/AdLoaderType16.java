package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

/**
 *
 * 模板渲染信息流广告加载
 */
public class AdLoaderType16 extends BaseFullScreenAd {

    private TTNativeExpressAd expressAd;
    private View expressView;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    private int expressWidth;
    private int expressHeight;


    public AdLoaderType16(Context context, AdSourceConfig sourceConfig,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, listener, adRequestCallback, sessionId);
    }

    private AdSlot buildExpressAdSlot() {
        int expressWidth = 320;
        if (adRequestCallback != null && adRequestCallback.getAdContainer() != null) {
            ViewGroup container = adRequestCallback.getAdContainer();
            int availableWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (availableWidth > 0) {
                expressWidth = DensityUtils.pxToDp(availableWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }



    @Override
    protected void loadAd() {
        AdSlot adSlot =  buildExpressAdSlot();

        createTtAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onLoadFailed(code + StringDecoder.lookup("") + message);
                LogUtils.loge(logTag, StringDecoder.lookup("") + code + StringDecoder.lookup("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && !list.isEmpty()) {
                    LogUtils.logi(logTag, StringDecoder.lookup(""));

                    expressAd = list.get(0);
                    applyRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AdDownloadListener(AdLoaderType16.this));
                    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (adListener != null) adListener.onAdClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (adListener != null) adListener.onAdShowed();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtils.loge(logTag, StringDecoder.lookup("") + msg);
                            onLoadFailed(code + StringDecoder.lookup("") + msg);
                            loadNext();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            expressView = view;
                            //设置广告view的宽高，dp转化为px
                            expressWidth = DensityUtils.dpToPx(width);
                            expressHeight = DensityUtils.dpToPx(height);
                            LogUtils.logi(logTag, StringDecoder.lookup(""));
                            if (adListener != null) adListener.onAdLoaded();
                        }
                    };
                    expressAd.setExpressInteractionListener(interactionListener);
                    expressAd.render();
                } else {
                    loadNext();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected String getBiddingToken() {
        AdSlot adSlot = buildExpressAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot,true,5);
    }

    @Override
    protected void showAd(Activity activity) {
        if(activity == null){
            LogUtils.loge(logTag, StringDecoder.lookup(""));
            return;
        }
        if(expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(AdLoaderType16.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if(expressAd != null) {
                        AdViewRemover.removeFromParent(expressAd.getExpressAdView());
                    }
                    if(adListener != null) adListener.onAdClosed();
                }

                @Override
                public void onCancel() {

                }
            });
        }

        if(expressView != null && expressView.getParent() == null && adRequestCallback != null && adRequestCallback.getAdContainer() != null){
            ViewGroup adContainer = adRequestCallback.getAdContainer();
            FrameLayout adLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity= Gravity.CENTER;
            adContainer.addView(adLayout, lp);
            FrameLayout.LayoutParams adLp;
            if (expressWidth>0 && expressHeight > 0) {
                adLp = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                adLp.gravity = Gravity.CENTER;
                adLayout.addView(expressView, adLp);
            } else {
                adLayout.addView(expressView);
            }
        }
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Object fieldValue = ReflectUtils.reflect(expressAd).field(StringDecoder.lookup("")).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.lookup("")).get();
        JSONObject mediaExtraInfo =  (JSONObject)ReflectUtils.reflect(nestedValue).method(StringDecoder.lookup("")).get();
        return  mediaExtraInfo;
    }
}
