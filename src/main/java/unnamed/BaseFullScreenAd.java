package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFullScreenAd extends BiddingAdLoader {
    protected String bidAdm;
    /*** **渲染控制开关
     */
    protected boolean renderControlEnabled;

    protected BaseFullScreenAd(Context context, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdEventListener adEventListener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, config, positionConfigItem, adEventListener, adRequestCallback, sessionId);
    }


    @Override
    protected void reportLossNotice() {
        if(lossNoticeUrls != null && isServerBidding()) {
            String advertiser = "";
            if(winningLoader != null) {
                // 按胜出广告源的类型取对应的上报值，其他类型为空
                String sourceType = winningLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(""))) {
                    advertiser = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    advertiser = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    advertiser = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    advertiser = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    advertiser = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    advertiser = StringDecoder.decode("");
                }

            }
            List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                    url = url.replace(StringDecoder.decode(""), String.valueOf(winningPrice));
                    url = url.replace(StringDecoder.decode(""), advertiser);
                    LogUtils.logd(logTag+StringDecoder.decode(""), StringDecoder.decode("") + winningPrice + StringDecoder.decode("") + advertiser);
                    GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                            .Url(url).Success(BaseFullScreenAd.this::logLossNoticeSuccess).Fail(BaseFullScreenAd.this::logLossNoticeError).build().request();
                }
            }
        }
    }

    private void logLossNoticeError(VolleyError volleyError) {
        LogUtils.logd(logTag+StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logLossNoticeSuccess(String s) {
        LogUtils.logd(logTag+StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void reportWinNotice() {
        if(winNoticeUrls!= null && isServerBidding()) {
            List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
            if (urls != null) {
                for (String url : urls) {
                    GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                            .Url(url).Success(BaseFullScreenAd.this::logWinNoticeSuccess).Fail(BaseFullScreenAd.this::logWinNoticeError).build().request();

                }
            }
        }

    }

    private void logWinNoticeError(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void logWinNoticeSuccess(String s) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    @Override
    protected void applyBidPrice() {
        double realPrice = biddingPrice/1000.0/100.0;
        if(!AdLoaderConfig.getInstance().isPriceMacroDisabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(realPrice));
            LogUtils.logd(logTag, StringDecoder.decode("") + getSourceName() + StringDecoder.decode("") + getCodeId() + StringDecoder.decode("") + realPrice + StringDecoder.decode(""));
        } else {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSourceName() + StringDecoder.decode("") + getCodeId() + StringDecoder.decode(""));
        }
        super.applyBidPrice();
    }

    /*** **开启时给穿山甲广告位设置 primeRit 和 adloadSeq
     */
    protected void applyPrimeConfig(AdSlot.Builder builder) {
        boolean primeEnable = AdLoaderConfig.getInstance().isPrimeRitEnabled();
        if (primeEnable) {
            LogUtils.logi(logTag, StringDecoder.decode("") + codeId + StringDecoder.decode("") + primeRit  + StringDecoder.decode("") + adLoadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adLoadSeq);
        }else{
            LogUtils.logi(logTag, StringDecoder.decode("") + codeId + StringDecoder.decode(""));
        }
    }

    protected void applyRequestIds(Map<String, Object> sdkExtraBundle) {
        if(sdkExtraBundle != null) {
            Object placementRequestId = sdkExtraBundle.get(StringDecoder.decode(""));
            Object csjRequestId = sdkExtraBundle.get(StringDecoder.decode(""));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + placementRequestId);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + csjRequestId);
            if(placementRequestId instanceof String) {
                statBean.setPlacementRequestId((String) placementRequestId);
            }
            if(csjRequestId instanceof String) {
                statBean.setCsjRequestId((String) csjRequestId);
            }
        }
    }


    protected Object getReflectionTarget() {
        return null;
    }

    @Override
    protected void onAdLoaded() {
        super.onAdLoaded();
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logd(logTag+StringDecoder.decode(""), StringDecoder.decode("") + url);
                GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                        .Url(url).Success(BaseFullScreenAd.this::logLoadSuccess).Fail(BaseFullScreenAd.this::logUrlLoadFailure).build().request();
            }
        }
    }

    private void logUrlLoadFailure(VolleyError volleyError) {
        LogUtils.logd(logTag+StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logLoadSuccess(String s) {
        LogUtils.logd(logTag+StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * **获取广告信息
     */
    @Override
    protected void fillAdInfo() {
        // 出错时记录广告对象的类名，已取到的信息仍然写入
        JSONObject sdkAdInfoJsonObject = null;

        try {
            JSONObject sdkAdJsonObject = (JSONObject) getExtraInfo();
            if(sdkAdJsonObject != null && sdkAdJsonObject.has(StringDecoder.decode(""))) {
                String adInfoJson = sdkAdJsonObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                sdkAdInfoJsonObject = new JSONObject(adInfoJson);
                sdkAdInfoJsonObject.put(StringDecoder.decode(""), sdkAdJsonObject.optString(StringDecoder.decode(""), null));
                sdkAdInfoJsonObject.put(StringDecoder.decode(""), sdkAdJsonObject.optString(StringDecoder.decode(""), null));
            }
        }catch (Throwable throwable){
            LogUtils.loge(null, StringDecoder.decode(""));
            if (getReflectionTarget() != null) {
                statBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        }finally {
            if(sdkAdInfoJsonObject != null) {
                statBean.setAdAppName(sdkAdInfoJsonObject.optString(StringDecoder.decode("") ,null));
                statBean.setAdAppDeveloperName(sdkAdInfoJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdAppPackageName(sdkAdInfoJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdDesc(sdkAdInfoJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdTitle(sdkAdInfoJsonObject.optString(StringDecoder.decode(""), null));
            }
        }
    }


    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(getUserId())//设置开发者的唯一id信息
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);
        applyPrimeConfig(adSlotBuilder);
        if(renderControlEnabled) {
            adSlotBuilder.supportRenderControl();
        }
        if(!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        if(getAdSourceType() == AdSourceType.SPLASH) {
            AdRequestCallback callback = adRequestCallback;
            if(callback != null) {
                ViewGroup splashContainer = callback.getAdContainer();
                if(splashContainer != null) {
                    int adWidth = splashContainer.getWidth();
                    int adHeight = splashContainer.getHeight();
                    if(adWidth > 0 && adHeight > 0) {
                        adSlotBuilder.setImageAcceptedSize(adWidth, adHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(adWidth), SizeUtils.px2dp(adHeight));
                    } else {
                        adSlotBuilder.setImageAcceptedSize(width, height);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    }
                }
            }
        }

        return adSlotBuilder.build();
    }

    protected TTAdNative createTtAdNative() {
        return TTAdSdk.getAdManager().createAdNative(appContext);
    }

    @Override
    protected boolean shouldUseBidding() {
        return true;
    }

    @Override
    public boolean isBidSource() {
        return true;
    }

    protected abstract String getBiddingToken();

    @Override
    protected void startBidding() {
        if(isServerBidding()) {
            if(TextUtils.isEmpty(getBiddingToken())) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }

            CsjBiddingController.getInstance().requestBidding(getBiddingToken(), codeId, codeId, biddingExtra, new ICommonRequestListener<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp s2BidResp) {
                    ThreadUtils.runInUIThread(() -> {
                        String statusCode = String.valueOf(s2BidResp.getStatusCode());
                        if(TextUtils.isEmpty(statusCode)) {
                            statusCode = String.valueOf(512);
                        }
                        bidAdm = s2BidResp.getAdm();
                        if(StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                            try {
                                Double price = Double.parseDouble(String.valueOf(s2BidResp.getPrice()));
                                ProtocolStringList successUrl = s2BidResp.getWinNoticeUrlList();
                                ProtocolStringList failUrl = s2BidResp.getLossNoticeUrlList();
                                applyBidResult(bidAdm, price, JSON.toJSONString(successUrl), JSON.toJSONString(failUrl));
                                return;
                            }catch (Exception e){
                                statusCode = String.valueOf(512);
                            }
                        }
                        String errorMsg = s2BidResp.getDesc();
                        if(TextUtils.isEmpty(errorMsg)) {
                            errorMsg = StringDecoder.decode("");
                        }
                        postBidFailure(statusCode, errorMsg);
                    });

                }

                @Override
                public void onFail(String strError) {
                    String errorMsg = strError;
                    if(TextUtils.isEmpty(strError)) {
                        errorMsg = StringDecoder.decode("");
                    }
                    postBidFailure(String.valueOf(510), errorMsg);
                }
            });
        }else {
            loadAd();
        }
    }

    private void postBidFailure(String errorCode, String errorContent) {
        ThreadUtils.runInUIThread(()->{
            notifyLoadFailed(errorCode, errorContent);
        });
    }

    private void notifyLoadFailed(String errorCode, String errorContent) {
        if(loadFinished) {
            return;
        }
        loadNext();
        onLoadFailed(errorCode + StringDecoder.decode("") + errorContent);
        reportLossNotice();
    }

}
