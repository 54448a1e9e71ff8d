package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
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
public abstract class BaseInterstitialAd extends com.telmeno.core.adcore.ad.loader.n0 {
    private final static String SIGN_PLACEHOLDER = StringDecoder.decode("");
    private final static String TIME_PLACEHOLDER = StringDecoder.decode("");
    private final static String TYPE_PLACEHOLDER = StringDecoder.decode("");

    public BaseInterstitialAd(Context context, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, com.telmeno.core.adcore.core.AdEventListener adEventListener, com.telmeno.core.adcore.core.AdRequestCallback adLoadCallback, String key) {
        super(context, config, positionConfigItem, adEventListener, adLoadCallback, key);
    }

    /**
     * 替换地址F0中的签名、时间和类型宏后发起上报
     */
    @Override
    protected void A2() {
        if (F0 == null || !W0()) {
            return;
        }
        LogUtils.logd(StringDecoder.decode("") + n, StringDecoder.decode(""));
        com.telmeno.core.adcore.ad.loader.o0 mainAd = y0();
        int time = 2;
        if ((mainAd != null && mainAd.Q()) || c0) {
            time = 2000;
        }
        // 未识别的来源类型
        int type = 10001;
        AdLoader adLoader = H0;
        if (adLoader != null) {
            String sourceType = adLoader.G0().getSourceType();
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
        LogUtils.logd(StringDecoder.decode("") + n, StringDecoder.decode("") + time + StringDecoder.decode("") + TYPE_PLACEHOLDER + StringDecoder.decode("") + type);
        int timestamp = K0;
        LogUtils.logd(e, StringDecoder.decode("") + G0().getSourceType() + StringDecoder.decode("") + timestamp);
        String sign = SignUtils.sign(((SigmobSource) G0()).getSigmobAppKey(), String.valueOf(timestamp));
        F0 = F0.replace(SIGN_PLACEHOLDER, sign).replace(TIME_PLACEHOLDER, String.valueOf(time)).replace(TYPE_PLACEHOLDER, String.valueOf(type));
        LogUtils.logd(e + StringDecoder.decode(""), StringDecoder.decode("") + F0);
        GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.t.z())
                .Url(F0)
                .Success(this::onReportSuccess)
                .Fail(this::onReportFailure).build().request();
    }

    private void onReportSuccess(String s) {
        LogUtils.logd(e + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportFailure(VolleyError volleyError) {
        LogUtils.logd(e + StringDecoder.decode(""), StringDecoder.decode(""));
    }


    /**
     * 替换地址E0中的签名宏后上报价格
     */
    @Override
    protected void B2() {
        if (E0 == null || !W0()) {
            return;
        }
        LogUtils.logd(e, StringDecoder.decode(""));
        String price = BigDecimal.valueOf(s0() * 100.0).toString();
        LogUtils.logd(e, StringDecoder.decode("") + G0().getSourceType() + StringDecoder.decode("") + price);
        String sign = SignUtils.sign(((SigmobSource) G0()).getSigmobAppKey(), price);
        E0 = E0.replace(SIGN_PLACEHOLDER, sign);
        LogUtils.logd(e, StringDecoder.decode("") + E0);
        GETNetRequest.requestBuilder(com.telmeno.core.adcore.core.t.z())
                .Url(E0)
                .Success(this::onPriceSuccess)
                .Fail(this::onPriceFailure).build().request();
    }

    private void onPriceSuccess(String s) {
        LogUtils.logd(e, StringDecoder.decode(""));
    }

    private void onPriceFailure(VolleyError volleyError) {
        LogUtils.logd(e, StringDecoder.decode(""));
    }

    @Override
    public boolean j1() {
        return W0();
    }

    private String getSdkToken() {
        return WindAds.sharedAds().getSDKToken();
    }

    @Override
    protected void x1() {
        if (!W0()) {
            F2();
            return;
        }
        DeviceInfoReporter.getInstance().reportDeviceInfo(((SigmobSource) G0()).getAppId(), j_3, getSdkToken(), new ICommonRequestListener<BidResponse>() {

            private void handleFail(String code, String message) {
                if (c0) {
                    return;
                }
                A1();
                z1(code + StringDecoder.decode("") + message);
                A2();
            }

            private void notifyFail(String code, String message) {
                ThreadUtils.runInUIThread(() -> handleFail(code, message));
            }

            private void handleBid(BidResponse bidResponse) {
                if (c0) {
                    return;
                }
                String tradeId = bidResponse.id;
                List<BidResponse.BidSeat> bidSeats = bidResponse.seats;
                if (bidSeats != null && !bidSeats.isEmpty()) {
                    List<BidResponse.BidSeat.BidItem> bidSeatBids = bidSeats.get(0).bids;
                    if (bidSeatBids != null && !bidSeatBids.isEmpty()) {
                        BidResponse.BidSeat.BidItem bidItem = bidSeatBids.get(0);
                        String priceStr = bidItem.price;
                        if (!TextUtils.isEmpty(priceStr)) {
                            try {
                                Double price = Double.parseDouble(priceStr);
                                String creative = bidItem.adm;
                                String viewId = bidItem.ext;
                                G2(tradeId, price, creative, viewId);
                                return;
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                notifyFail(bidResponse.message, StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(BidResponse bidResponse) {
                ThreadUtils.runInUIThread(() -> handleBid(bidResponse));
            }

            @Override
            public void onFail(String msg) {
                notifyFail(String.valueOf(HttpURLConnection.HTTP_GATEWAY_TIMEOUT), msg);
            }
        });
    }
}
