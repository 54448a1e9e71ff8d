package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import app.ad.renderer.BaiduNativeAdWithView;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduInteractionLoader extends AbstractBiddingLoader {
    private NativeResponse baiduResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduInteractionLoader(Context ctx, AdSourceConfig config, PositionConfigBean.PositionConfigItem
            positionConfigItem, AdEventListener listener, AdRequestCallback adRequestCallback,
                                  String sessionId) {
        super(ctx, config, positionConfigItem, listener, adRequestCallback, sessionId);
        nativeManager = new BaiduNativeManager(ctx, codeId);
    }

    @Override
    protected Object getInfoObject() throws Throwable {
        return ReflectUtils.reflect(baiduResponse).field(StringCipher.decode("")).get();
    }

    @Override
    public void notifyLoss(AdLoader adLoader) {
        super.notifyLoss(adLoader);
        //百度回传竞价失败参数
        if (null != baiduResponse) {
            String winPrice = getPriceLevel();
            HashMap params = buildReportParams(adLoader);
            LogUtils.logd(logTag,
                    StringCipher.decode("") + getSource().getSourceType() + StringCipher.decode("") + codeId + StringCipher.decode("") + winPrice
                            + StringCipher.decode("") + params.toString());
            baiduResponse.biddingFail(winPrice, params);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (null != nativeAdData) {
            if (nativeAdData instanceof BaiduNativeAdWithView) {
                ((BaiduNativeAdWithView) nativeAdData).setContext(activity);
            }
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //百度回传竞胜参数
                    if (isBiddingPriceType() && null != baiduResponse) {
                        LogUtils.logd(logTag,
                                StringCipher.decode("") + getSource().getSourceType() + StringCipher.decode("") + codeId + StringCipher.decode("") + baiduResponse.getECPMLevel());
                        baiduResponse.biddingSuccess(baiduResponse.getECPMLevel());
                    }
                }
            });
        }

        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAd() {
        RequestParameters parameters = buildRequestParams().build();
        nativeManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringCipher.decode(""));
                if (null == list || list.size() == 0) {
                    onLoadFailed(StringCipher.decode(""));
                    loadNext();
                } else {
                    baiduResponse = list.get(0);
                    if (isBiddingPriceType()) {
                        double price = parsePrice(baiduResponse.getECPMLevel());
                        setEcpm(price);
                    }
                    nativeAdData = new BaiduNativeAdWithView(appContext, baiduResponse, adListener);
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                message = code + StringCipher.decode("") + message;
                LogUtils.loge(logTag, StringCipher.decode("") + message);
                onLoadFailed(message);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringCipher.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringCipher.decode(""));
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNoAd(int code, String message) {
                message = code + StringCipher.decode("") + message;
                LogUtils.loge(logTag, StringCipher.decode("") + message);
                onLoadFailed(message);
                loadNext();
            }

        });
    }
}
