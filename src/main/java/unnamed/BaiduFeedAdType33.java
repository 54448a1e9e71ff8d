/*
 * Loads one Baidu feed ad for a bidding-capable position and adapts it to the shared loader flow.
 * loadAd asks BaiduNativeManager for feed ads, keeps the first response, turns its eCPM level into
 * this loader's price when the position bids on price, and wraps it in a BaiduNativeAdWithView
 * before onAdLoaded fires. A failure callback or an empty result reports onLoadFailed and then
 * calls loadNext. On display a listener reports a bidding win, while notifyLoss reports a lost
 * bid; both act only after loadAd has stored a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import app.ad.renderer.BaiduNativeAdWithView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdType33 extends AbstractBiddingLoader {
    /**
     * Created once in the constructor and bound to the codeId inherited from the parent loader.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * First ad from the latest successful load; it stays null until onNativeLoad gets a non-empty
     * list, and both bidding reports skip themselves while it is null.
     */
    private NativeResponse nativeResponse;
    public BaiduFeedAdType33(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, com.telmeno.core.adcore.core.AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
        baiduManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    protected Object getInfoObject() throws Throwable {
        // Reads one field of the Baidu response by reflection, with the field name supplied by a
        // decoded key; any reflection failure reaches the caller as a Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public void notifyLoss(AdLoader winner) {
        // Parent loss handling runs first; Baidu is told about the loss only when an ad was
        // actually loaded.
        super.notifyLoss(winner);
        if (nativeResponse != null) {
            String losePrice = getPriceLevel();
            HashMap<String, Object> params = buildReportParams(winner);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + codeId + StringDecoder.decode("") + losePrice + StringDecoder.decode("") + params.toString());
            // Sends this loader's price level and parameters built from the winning loader to the
            // SDK.
            nativeResponse.biddingFail(losePrice, params);
        }
    }

    @Override
    protected void showAd(Activity activity) {

        if (nativeAdData != null) {
            // The wrapper was built with the application context at load time, so the showing
            // Activity is set here before rendering.
            if (nativeAdData instanceof BaiduNativeAdWithView) {
                ((BaiduNativeAdWithView) nativeAdData).setContext(activity);
            }
            // The wrapper keeps the outer adListener's show callback through super.onAdShowed;
            // after that, price-bidding positions report the ad's own eCPM level to Baidu as the
            // winning price.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBiddingPriceType()){
                        if (nativeResponse != null) {
                            LogUtils.logd(logTag,StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+ codeId +StringDecoder.decode("")+nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }

            });
        }
        // Runs whether or not nativeAdData was set above.
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildRequestParams().build();

        // The app SID comes from the global ad parameters and is set again before every request.
        baiduManager.setAppSid(AdCoreContext.getParams().getBaiduAppSid());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message) {
                String error;
                // Joins the numeric code and the SDK message into one string used for both the log
                // and onLoadFailed.
                error = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + error);
                onLoadFailed(error);
                // Failure is reported before loadNext is called; onNoAd and the empty-list case
                // follow the same order.
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // A null or empty list counts as a failed load.
                if (list == null || list.size() == 0) {
                    onLoadFailed(StringDecoder.decode(""));
                    loadNext();
                } else {
                    // Only the first response is used; any further ones in the list are ignored.
                    nativeResponse = list.get(0);

                    if(isBiddingPriceType()){
                        // The SDK gives the eCPM level as a string, and parsePrice turns it into
                        // this loader's ecpm.
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        setEcpm(price);
                    }
                    // Built with the application context; showAd swaps in the Activity later.
                    nativeAdData = new BaiduNativeAdWithView(appContext, nativeResponse, adListener);
                    if (adListener != null) {
                        // onAdLoaded is sent only after both nativeResponse and nativeAdData are
                        // set.
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                String error = code + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + error);
                onLoadFailed(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and do not change the load outcome.
                LogUtils.loge(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            // Closing the landing page needs no handling here.
            @Override
            public void onLpClosed() {

            }
        });
    }

}
