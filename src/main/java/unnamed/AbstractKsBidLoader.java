package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoaderBase;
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

public abstract class AbstractKsBidLoader extends AdLoaderBase {

    protected String bidResponse;


    public AbstractKsBidLoader(Context context, AdSourceConfig adSourceConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener eventListener, AdRequestCallback requestCallBack, String extId) {
        super(context, adSourceConfig, positionConfig, eventListener, requestCallBack, extId);
    }

    private void onBidRequestError(VolleyError error) {
        LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void postBidResult(String code, String msg) {
        ThreadUtils.runInUIThread(() -> notifyLoadFailed(code, msg));
    }

    private void onRewardRequestError(VolleyError error) {
        LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void requestRewardByUrl() {
        if (rewardUrl != null) {
            LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode("") + getCurrentPrice());
            String url = rewardUrl.replace(StringDecoder.decode(""), String.valueOf(getCurrentPrice()))
                    .replace(StringDecoder.decode(""), String.valueOf(rewardPrice));
            LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode("") + url);
            GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext())
                    .Url(url)
                    .Success(this::onRewardResponse)
                    .Fail(this::onRewardRequestError)
                    .build();
            getNetRequest.request();
        }
    }

    @Override
    protected void requestBidByUrl() {
        if (bidUrl != null) {
            int advertiserId = 2;
            String adrequestType = StringDecoder.decode("");
            String sourceType = currentLoader.getSourceConfig().getSourceType();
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
            String url = this.bidUrl
                    .replace(StringDecoder.decode(""), String.valueOf(this.bidPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(advertiserId))
                    .replace(StringDecoder.decode(""), adrequestType);

            LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode("") + this.bidUrl);
            LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode("") + url);
            GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext())
                    .Url(url)
                    .Success(this::onBidResponse)
                    .Fail(this::onBidRequestError)
                    .build();
            getNetRequest.request();
        }
    }

    private void onRewardResponse(String s) {
        LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void notifyLoadFailed(String code, String msg) {
        if (stopped) return;
        resetLoadState();
        notifyLoadError(code + StringDecoder.decode("") + msg);
        requestBidByUrl();
    }

    private String requestBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    private void onBidResponse(String resp) {
        LogUtils.logd(tag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public boolean isValid() {
        return isBidAvailable();
    }

    @Override
    protected void loadBid() {
        if (isBidAvailable()) {
            String bidToken = requestBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postBidResult(String.valueOf(504), StringDecoder.decode(""));
            } else {
                KuaiShouBiddingController.getInstance().requestBidding(bidToken, positionId, sourceId, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {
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
                                    notifyBidSuccess(bidResponse, price, winNoticeUrl, ad.getLossNoticeUrl());
                                    return;
                                } catch (Exception e) {
                                    code = String.valueOf(512);
                                    msg = StringDecoder.decode("");
                                }
                            }
                        }
                        code = TextUtils.isEmpty(code) ? String.valueOf(512) : code;
                        msg = TextUtils.isEmpty(msg) ? StringDecoder.decode("") : msg;
                        postBidResult(code, msg);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        postBidResult(String.valueOf(510), errorMsg);
                    }
                });
            }
        } else {
            loadDefault();
        }
    }

    @Override
    protected boolean supportsBidding() {
        return true;
    }

    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            resetLoadState();
            notifyLoadError(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> layoutData) {
        if (layoutData != null) {
            Object placementRequestId = layoutData.get(StringDecoder.decode(""));
            if (placementRequestId != null) {
                adInfo.setPlacementRequestId(placementRequestId.toString());
            }
        }
    }

    @Override
    protected void fillAdInfo() {
        AdInfo info;
        try {
            info = (AdInfo) getAdObject();
            if (info == null) return;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        if (info.adBaseInfo != null) {
            if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {
                adInfo.setAdAppName(info.adBaseInfo.appName);
                adInfo.setAdAppDeveloperName(info.adBaseInfo.corporationName);
                adInfo.setAdAppPackageName(info.adBaseInfo.appPackageName);
            } else {
                adInfo.setAdAppName(info.adBaseInfo.productName);
            }
            adInfo.setAdDesc(info.adBaseInfo.adDescription);
        }
    }

    protected KsScene.Builder buildScene() {
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(this.positionId));
        HashMap<String, String> extraData = new HashMap<>();
        String extraId = getExtraId();
        extraData.put(StringDecoder.decode(""), extraId);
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
