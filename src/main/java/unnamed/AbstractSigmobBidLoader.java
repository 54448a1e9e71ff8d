package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Sigmob 服务端竞价广告的基类
 */
public abstract class AbstractSigmobBidLoader extends BiddingAdLoader {
    /**
     * The sign macro appears in both the win and the loss notice URLs.
     */
    private final static String SIGN_PLACEHOLDER = StringDecoder.decode("");
    private final static String TIME_PLACEHOLDER = StringDecoder.decode("");
    private final static String TYPE_PLACEHOLDER = StringDecoder.decode("");

    /** 竞价时刻（秒），竞败通知里对它签名 */
    protected int bidTimestamp;

    public AbstractSigmobBidLoader(Context context, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, com.telmeno.core.adcore.core.AdEventListener adEventListener, com.telmeno.core.adcore.core.AdRequestCallback adLoadCallback, String sessionId) {
        super(context, config, positionConfigItem, adEventListener, adLoadCallback, sessionId);
    }

    /**
     * 替换地址F0中的签名、时间和类型宏后发起上报
     */
    @Override
    protected void reportLossNotice() {
        // With no loss URL from the bid, or when not server bidding, no notice is sent.
        if (lossNoticeUrls == null || !isServerBidding()) {
            return;
        }
        LogUtils.logd(StringDecoder.decode("") + adPositionId, StringDecoder.decode(""));
        AdLoader mainAd = winningLoader;
        int time = 2;
        // Time is 2 unless the winning loader has loaded or this load has finished, and then it is
        // 2000. With no winning loader, only loadFinished counts.
        if ((mainAd != null && mainAd.isLoadSucceeded()) || loadFinished) {
            time = 2000;
        }
        // 未识别的来源类型
        int type = 10001;
        // With no winning loader, the type stays 10001. Each listed source type maps to its own
        // fixed code.
        AdLoader adLoader = winningLoader;
        if (adLoader != null) {
            String sourceType = adLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                type = 2;
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                type = 3;
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                type = 5;
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                type = 4;
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                type = 6;
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                type = 1;
            }
        }
        LogUtils.logd(StringDecoder.decode("") + adPositionId, StringDecoder.decode("") + time + StringDecoder.decode("") + TYPE_PLACEHOLDER + StringDecoder.decode("") + type);
        // The loss sign covers the bid time in seconds that startBidding stored, not the current
        // time.
        int timestamp = bidTimestamp;
        LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + timestamp);
        String sign = SignUtils.sign(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(timestamp));
        // The filled URL overwrites lossNoticeUrls, so a later call starts from the filled text,
        // not the template.
        lossNoticeUrls = lossNoticeUrls.replace(SIGN_PLACEHOLDER, sign).replace(TIME_PLACEHOLDER, String.valueOf(time)).replace(TYPE_PLACEHOLDER, String.valueOf(type));
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + lossNoticeUrls);
        GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                .Url(lossNoticeUrls)
                .Success(this::onReportSuccess)
                .Fail(this::onReportFailure).build().request();
    }

    private void onReportSuccess(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportFailure(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }


    /**
     * 替换地址E0中的签名宏后上报价格
     */
    @Override
    protected void reportWinNotice() {
        if (winNoticeUrls == null || !isServerBidding()) {
            return;
        }
        LogUtils.logd(logTag, StringDecoder.decode(""));
        // eCPM times 100 as decimal text. An eCPM of 12.5 gives "1250.0".
        String price = BigDecimal.valueOf(getEcpm() * 100.0).toString();
        LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + price);
        // The sign covers this exact price text, so changing its format changes the sign.
        String sign = SignUtils.sign(((SigmobSource) getSource()).getSigmobAppKey(), price);
        // Only the sign macro is filled here. As with the loss URL, the template is overwritten.
        winNoticeUrls = winNoticeUrls.replace(SIGN_PLACEHOLDER, sign);
        LogUtils.logd(logTag, StringDecoder.decode("") + winNoticeUrls);
        GETNetRequest.requestBuilder(AdCoreContext.getApplication())
                .Url(winNoticeUrls)
                .Success(this::onPriceSuccess)
                .Fail(this::onPriceFailure).build().request();
    }

    private void onPriceSuccess(String s) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onPriceFailure(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    @Override
    protected boolean shouldUseBidding() {
        return true;
    }

    /**
     * Valid only for server bidding, whatever the load state.
     */
    public boolean isValid() {
        return isServerBidding();
    }

    private String getSdkToken() {
        return WindAds.sharedAds().getSDKToken();
    }

    @Override
    protected void startBidding() {
        // When not server bidding, a plain load runs, with no bid request and no bid timestamp.
        if (!isServerBidding()) {
            loadAd();
            return;
        }
        // Whole seconds, cast to int. Stored now so that a later loss notice signs the time of
        // this bid.
        bidTimestamp = (int) (System.currentTimeMillis() / 1000);
        SigmobBidController.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), codeId, getSdkToken(), new ICommonRequestListener<BidResponse>() {

            // Does nothing once loadFinished is set, so a late reply cannot fail a load that has
            // already ended.
            private void handleFail(String code, String message) {
                if (loadFinished) {
                    return;
                }
                // Moves on to the next source first, then reports the failure, then sends the loss
                // notice.
                loadNext();
                onLoadFailed(code + StringDecoder.decode("") + message);
                reportLossNotice();
            }

            private void notifyFail(String code, String message) {
                // Replies are handled on the UI thread, so loader state is only changed from that
                // thread.
                ThreadUtils.runInUIThread(() -> handleFail(code, message));
            }

            private void handleBid(BidResponse bidResponse) {
                if (loadFinished) {
                    return;
                }
                String tradeId = bidResponse.id;
                List<BidResponse.BidSeat> bidSeats = bidResponse.seats;
                if (bidSeats != null && !bidSeats.isEmpty()) {
                    // Only the first bid of the first seat is used. Any others are ignored.
                    List<BidResponse.BidSeat.BidItem> bidSeatBids = bidSeats.get(0).bids;
                    if (bidSeatBids != null && !bidSeatBids.isEmpty()) {
                        BidResponse.BidSeat.BidItem bidItem = bidSeatBids.get(0);
                        String priceStr = bidItem.price;
                        // An empty or missing price counts as no bid.
                        if (!TextUtils.isEmpty(priceStr)) {
                            // A price that fails to parse, or anything applyBidResult throws, is
                            // swallowed and ends in the failure below.
                            try {
                                Double price = Double.parseDouble(priceStr);
                                // adm holds the win notice URL, and ext holds the loss notice URL.
                                String winUrl = bidItem.adm;
                                String lossUrl = bidItem.ext;
                                applyBidResult(tradeId, price, winUrl, lossUrl);
                                return;
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                // Reached with no seats, no bids, no price or a swallowed exception. The server's
                // message is passed as the code.
                notifyFail(bidResponse.message, StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(BidResponse bidResponse) {
                // The bid is handled on the UI thread, like failures.
                ThreadUtils.runInUIThread(() -> handleBid(bidResponse));
            }

            @Override
            public void onFail(String msg) {
                // Every request failure is reported with code 504, and the error text becomes the
                // message.
                notifyFail(String.valueOf(HttpURLConnection.HTTP_GATEWAY_TIMEOUT), msg);
            }
        });
    }
}
