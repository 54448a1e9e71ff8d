package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 广点通激励视频加载器基类。
 */
public abstract class AbstractGdtRewardLoader extends BiddingAdLoader {
    private static final String PLACEHOLDER_COUNT = StringCipher.decrypt("");
    private static final String PLACEHOLDER_SOURCE = StringCipher.decrypt("");
    private static final String PLACEHOLDER_RESULT = StringCipher.decrypt("");

    protected WeakReference<Activity> activityRef;

    /** 广点通 2S 竞价模式配置；1=开启，其它=关闭 */
    protected final int biddingMode = AdLoaderConfig.getInstance().getBiddingMode();

    /** 竞价得到的广告 token，加载时交给广点通 */
    protected String bidToken;
    /** 竞价出价（元） */
    protected Double price;
    /** 声音设置：0 为 SDK 默认，1 为静音 */
    protected int videoSoundMode;
    protected int requestIndex;
    /** 竞胜通知里带给广点通的价格（分） */
    protected int winPrice;
    protected int adIndex;

    public AbstractGdtRewardLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem item, AdEventListener adListener, AdRequestCallback callback, String sessionId) {
        super(context, sourceConfig, item, adListener, callback, sessionId);
        getActivity();
    }

    private void logUrlRequestError(VolleyError error) {
        LogUtils.logd(logTag + StringCipher.decrypt(""), StringCipher.decrypt(""));
    }

    private void logFailedRequest(VolleyError error) {
        LogUtils.logd(logTag, StringCipher.decrypt(""));
    }

    private void logUrlResponse(String response) {
        LogUtils.logd(logTag + StringCipher.decrypt(""), StringCipher.decrypt(""));
    }

    private void logBidResponse(String response) {
        LogUtils.logd(logTag, StringCipher.decrypt(""));
    }

    @Override
    protected void startBidding() {
        // 非 2S 竞价时清空竞价结果后直接加载
        if (priceType != 5 || biddingMode != 1) {
            bidToken = null;
            price = null;
            loadAd();
            return;
        }
        String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
        if (TextUtils.isEmpty(buyerId)) {
            onLoadFailed(StringCipher.decrypt(""));
            loadNext();
            return;
        }
        GdtBidController.getInstance().requestBid(getGdtAppId(), codeId, buyerId, biddingExtra,
            new ICommonRequestListener<GDTS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(GDTS2SBiddingBean.Resp response) {
                    // 在主线程处理竞价结果。
                    ThreadUtils.runInUIThread(() -> handleBidResult(response));
                }

                @Override
                public void onFail(String reason) {
                    postFailure(String.valueOf(510), reason);
                }

                private void handleBidResult(GDTS2SBiddingBean.Resp response) {
                    String bidToken = response.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatBidList = response.getSeatbidList();
                    if (!seatBidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                            String priceStr = String.valueOf(bid.getPrice());
                            if (priceStr != null) {
                                try {
                                    Double bidPrice = bid.getPrice() / 100.0;
                                    applyBidResult(bidToken, bidPrice, bid.getNurl(), bid.getLurl());
                                    return;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    String code = String.valueOf(512);
                    String message = StringCipher.decrypt("");
                    if (!TextUtils.isEmpty(response.getNbr())) {
                        code = response.getNbr();
                        if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        } else if (StringCipher.decrypt("").equals(code)) {
                            message = message + StringCipher.decrypt("");
                        }
                    }
                    postFailure(code, message);
                }

                private void postFailure(String code, String reason) {
                    // 切到主线程执行失败回调与 URL 上报。
                    ThreadUtils.runInUIThread(() -> applyFailure(code, reason));
                }

                private void applyFailure(String code, String reason) {
                    loadNext();
                    onLoadFailed(code + StringCipher.decrypt("") + reason);
                    requestUrlWithPlaceholders("", 0, 4);
                }
            });
    }

    @Override
    protected void applyBidResult(String adm, Double bidPrice, String winUrl, String lossUrl) {
        bidToken = adm;
        price = bidPrice;
        super.applyBidResult(adm, bidPrice, winUrl, lossUrl);
    }

    @Override
    public void notifyWin() {
        super.notifyWin();
        winPrice = (int) Math.round(ecpm * 100);
        if (isLoadSucceeded() && !isBiddingMode()) {
            notifyLoaded();
        }
    }

    @Override
    protected boolean shouldUseBidding() {
        return true;
    }

    @Override
    public void notifyLoss(AdLoader adLoader) {
        super.notifyLoss(adLoader);
        if (isLoadSucceeded() && !isBiddingMode()) {
            String sourceHash;
            if (adLoader.getSource().getSourceType().equals(StringCipher.decrypt(""))) {
                sourceHash = StringCipher.decrypt("");
            } else {
                sourceHash = StringCipher.decrypt("");
            }
            requestBid(sourceHash, adIndex);
        }
    }

    protected boolean isBiddingMode() {
        return biddingMode == 1;
    }

    @Override
    protected void reportLossNotice() {
        String sourceHash = Md5Utils.MD5Encode(getSource().getSourceType());
        requestUrlWithPlaceholders(sourceHash, adIndex, 1);
    }

    /** 替换请求 URL 中的动态占位符并发起上报请求。 */
    protected void requestUrlWithPlaceholders(String sourceHash, int requestIndex, int resultCode) {
        if (lossNoticeUrls != null && priceType == 5 && biddingMode == 1) {
            String promoteUrl = lossNoticeUrls.replace(PLACEHOLDER_COUNT, requestIndex == 0 ? "" : String.valueOf(requestIndex))
                    .replace(PLACEHOLDER_SOURCE, sourceHash);
            lossNoticeUrls = promoteUrl.replace(PLACEHOLDER_RESULT, String.valueOf(resultCode));

            LogUtils.logd(logTag + StringCipher.decrypt(""), StringCipher.decrypt("") + lossNoticeUrls);
            GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                    .Url(lossNoticeUrls)
                    .Success(this::logUrlResponse)
                    .Fail(this::logUrlRequestError)
                    .build().request();
        }
    }

    @Override
    protected void reportWinNotice() {
        if (winNoticeUrls != null && priceType == 5 && biddingMode == 1) {
            winNoticeUrls = winNoticeUrls.replace(PLACEHOLDER_COUNT, requestIndex == 0 ? "" : String.valueOf(requestIndex));
            GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                    .Url(winNoticeUrls)
                    .Success(this::logBidResponse)
                    .Fail(this::logFailedRequest)
                    .build().request();
        }
    }

    protected abstract void notifyLoaded();

    protected abstract void requestBid(String sourceHash, int requestIndex);

    /** 创建广点通激励视频广告，按配置设置声音与服务端校验参数。 */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String adm) {
        Boolean volumeOn = null;
        switch (videoSoundMode) {
            case 0:
                break;
            case 1:
                volumeOn = false;
                break;
            default:
                volumeOn = true;
                break;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(adm)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, volumeOn);
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, volumeOn, adm);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, true, adm);
            }
        }
        ServerSideVerificationOptions serverSideVerificationOptions = new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getCustomData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(serverSideVerificationOptions);
        return rewardVideoAD;
    }

    protected void notifyError(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    protected void setPlacementRequestId(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object requestId = extraInfo.get(StringCipher.decrypt(""));
            if (requestId instanceof String) {
                statBean.setPlacementRequestId((String) requestId);
            }
        }
    }

    protected void reportPrice(int ecpm, String priceText) {
        if (priceType == 5) {
            if (biddingMode == 1) {
                if (price != null) {
                    setEcpm(price);
                }
            } else if (ecpm != -1) {
                setEcpm(ecpm / 100.0);
            }
        } else {
            try {
                setEcpm(Double.valueOf(priceText));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void fillAdInfo() {
        JSONObject raw;
        JSONObject adInfo = null;
        try {
            raw = (JSONObject) getExtraInfo();
            if (raw != null) {
                adInfo = new JSONObject();
                adInfo.put(StringCipher.decrypt(""), raw.optString(StringCipher.decrypt(""), null));
                adInfo.put(StringCipher.decrypt(""), raw.optString(StringCipher.decrypt(""), null));
                adInfo.put(StringCipher.decrypt(""), raw.optString(StringCipher.decrypt(""), null));
                JSONObject positionsObj = new JSONObject(raw.optString(StringCipher.decrypt(""), StringCipher.decrypt("")));
                adInfo.put(StringCipher.decrypt(""), positionsObj.optString(StringCipher.decrypt(""), null));
                adInfo.put(StringCipher.decrypt(""), positionsObj.optString(StringCipher.decrypt(""), null));
            }
            if (AdCoreContext.isDebug()) {
                LogUtils.logi(logTag, StringCipher.decrypt("") + (adInfo != null ? adInfo.toString() : StringCipher.decrypt("")));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.loge(null, StringCipher.decrypt(""));
        } finally {
            if (adInfo != null) {
                statBean.setAdAppName(adInfo.optString(StringCipher.decrypt(""), null));
                statBean.setAdAppDeveloperName(adInfo.optString(StringCipher.decrypt(""), null));
                statBean.setAdAppPackageName(adInfo.optString(StringCipher.decrypt(""), null));
                statBean.setAdDesc(adInfo.optString(StringCipher.decrypt(""), null));
                statBean.setAdTitle(adInfo.optString(StringCipher.decrypt(""), null));
            }
        }
    }

    protected Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        } else {
            Activity activity = ActivityUtils.getActivityByContext(appContext);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(activity);
            return activityRef.get();
        }
    }

    public String getGdtAppId() {
        return ((GDTSource) getSource()).getAppId();
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.fromLoader(this);
    }

    protected String getCustomData() {
        return null;
    }

    protected void setEcpm(double value) {
        ecpm = value;
    }

    @Override
    protected InterstitialAdView wrapInterstitialView(InterstitialAdView interstitialView) {
        return new DelegatingViewHolder(interstitialView);
    }

    @Override
    protected AdView decorateAdView(AdView adView) {
        return new NativeAdContainerWrapper(adView);
    }
}
