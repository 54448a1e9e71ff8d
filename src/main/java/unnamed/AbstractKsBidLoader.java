package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractKsBidLoader extends BiddingAdLoader {

    protected String bidResponse;
    /** 视频声音：0 用广告网络的设置，1 静音 */
    protected int soundSetting;


    public AbstractKsBidLoader(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener eventListener, AdRequestCallback requestCallBack, String sessionId) {
        super(context, adSourceConfig, positionConfig, eventListener, requestCallBack, sessionId);
    }

    private void onLossNoticeError(VolleyError error) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void postBidFailure(String code, String msg) {
        ThreadUtils.runInUIThread(() -> notifyLoadFailed(code, msg));
    }

    private void onWinNoticeError(VolleyError error) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void reportWinNotice() {
        if (winNoticeUrls != null) {
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + biddingPrice);
            String url = winNoticeUrls.replace(StringDecoder.decode(""), String.valueOf(biddingPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(winningPrice));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + url);
            GETNetRequest.requestBuilder(AdCoreContext.getContext())
                    .Url(url)
                    .Success(this::onWinNoticeResponse)
                    .Fail(this::onWinNoticeError)
                    .build().request();
        }
    }

    @Override
    protected void reportLossNotice() {
        if (lossNoticeUrls != null) {
            int advertiserId = 2;
            String adrequestType = StringDecoder.decode("");
            String sourceType = winningLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode("")))
                advertiserId = 1;
            if (advertiserId == 2) {
                if (sourceType.equals(StringDecoder.decode(""))) {
                    adrequestType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adrequestType = StringDecoder.decode("");
                } else if (sourceType.equals(StringDecoder.decode(""))) {
                    adrequestType = StringDecoder.decode("");
                } else {
                    adrequestType = StringDecoder.decode("");
                }
            }
            String url = this.lossNoticeUrls
                    .replace(StringDecoder.decode(""), String.valueOf(this.winningPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(advertiserId))
                    .replace(StringDecoder.decode(""), adrequestType);

            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + this.lossNoticeUrls);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + url);
            GETNetRequest.requestBuilder(AdCoreContext.getContext())
                    .Url(url)
                    .Success(this::onLossNoticeResponse)
                    .Fail(this::onLossNoticeError)
                    .build().request();
        }
    }

    private void onWinNoticeResponse(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void notifyLoadFailed(String code, String msg) {
        if (loadFinished) return;
        loadNext();
        onLoadFailed(code + StringDecoder.decode("") + msg);
        reportLossNotice();
    }

    private String requestBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    private void onLossNoticeResponse(String resp) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public boolean isValid() {
        return isServerBidding();
    }

    @Override
    protected void startBidding() {
        if (isServerBidding()) {
            String bidToken = requestBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(""));
            } else {
                KuaiShouBiddingController.getInstance().requestBidding(bidToken, codeId, biddingExtra, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(KuaiShouS2SBiddingBean.Resp response) {
                        KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                        String code = String.valueOf(ksOriginResponse.getResult());
                        String msg = ksOriginResponse.getErrorMsg();
                        List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                        if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                            KuaiShouS2SBiddingBean.AdBids ad = adBidsList.get(0);
                            String ecpm = String.valueOf(ad.getBidEcpm());
                            if (!TextUtils.isEmpty(ecpm)) {
                                String winNoticeUrl = ad.getWinNoticeUrl();
                                long bidEcpm = ad.getEcpm();
                                if (!TextUtils.isEmpty(winNoticeUrl)) {
                                    winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                                }
                                try {
                                    KuaiShouS2SBiddingBean.KsOriginResponse newResp =
                                            ksOriginResponse.toBuilder()
                                            .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder()
                                            .setBidEcpm(bidEcpm)
                                            .setWinNoticeUrl(winNoticeUrl)
                                            .build())
                                            .build();
                                    bidResponse = JsonFormat.printToString(newResp);
                                    double price = ad.getEcpm() / 100.0;
                                    applyBidResult(bidResponse, price, winNoticeUrl, ad.getLossNoticeUrl());
                                    return;
                                } catch (Exception e) {
                                    code = String.valueOf(512);
                                    msg = StringDecoder.decode("");
                                }
                            }
                        }
                        code = TextUtils.isEmpty(code) ? String.valueOf(512) : code;
                        msg = TextUtils.isEmpty(msg) ? StringDecoder.decode("") : msg;
                        postBidFailure(code, msg);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        postBidFailure(String.valueOf(510), errorMsg);
                    }
                });
            }
        } else {
            loadAd();
        }
    }

    @Override
    protected boolean shouldUseBidding() {
        return true;
    }

    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            onLoadFailed(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object placementRequestId = extraInfo.get(StringDecoder.decode(""));
            if (placementRequestId != null) {
                statBean.setPlacementRequestId(placementRequestId.toString());
            }
        }
    }

    @Override
    protected void fillAdInfo() {
        AdInfo info;
        try {
            info = (AdInfo) getExtraInfo();
            if (info == null) return;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        if (info.adBaseInfo != null) {
            if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {
                statBean.setAdAppName(info.adBaseInfo.appName);
                statBean.setAdAppDeveloperName(info.adBaseInfo.corporationName);
                statBean.setAdAppPackageName(info.adBaseInfo.appPackageName);
            } else {
                statBean.setAdAppName(info.adBaseInfo.productName);
            }
            statBean.setAdDesc(info.adBaseInfo.adDescription);
        }
    }

    protected KsScene.Builder buildScene() {
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(this.codeId));
        HashMap<String, String> extraData = new HashMap<>();
        String userId = getUserId();
        extraData.put(StringDecoder.decode(""), userId);
        String sessionId = getSessionId();
        extraData.put(StringDecoder.decode(""), sessionId);
        // 奖励回传扩展参数
        sceneBuilder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        return sceneBuilder;
    }
}
