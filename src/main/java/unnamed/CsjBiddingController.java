/*
 * Sends server-side bid requests for one ad slot and reports each outcome to an
 * ICommonRequestListener as a Resp message. requestBidding is the entry point. Depending on
 * AdLoaderConfig, it either posts a Req protobuf to a URL built by NetSeverUtils and passes the
 * Resp straight through, or posts a BidRequest and converts the returned BidResponse into a Resp.
 * One lazily created instance holds the application context that every request uses. In both paths
 * a failure reaches onFail with the Volley error message.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Req;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Resp;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean.BidRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean.BidResponse;

public final class CsjBiddingController extends BaseNetController {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe without explicit locking.
     */
    private static class Holder {
        private static final CsjBiddingController instance = new CsjBiddingController();
    }

    @Override protected String getFunName() {
        return null;
    }

    public static CsjBiddingController getInstance() {
        return CsjBiddingController.Holder.instance;
    }

    private static void notifyError(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    private static void notifySuccess(ICommonRequestListener<Resp> listener, Resp response) {
        // The JSON dump of the whole response is built only when logging is enabled, which avoids
        // printing it otherwise.
        if (LogUtils.isLogEnable()) {
            String msg = StringDecoder.lookup("") + JsonFormat.printToString(response);
            LogUtils.logi(StringDecoder.lookup(""), msg);
        }
        listener.onSuccess(response);
    }

    /**
     * The slot string joins the product id, the placement id and the slot type, with
     * StringDecoder.lookup results between them. requestCustomBidding builds its slot id the same
     * way, so both paths address the slot identically.
     */
    private void requestStandardBidding(String token, String placementId,
            String adSlotType, ICommonRequestListener<Resp> listener) {
        ProtobufNetRequest.requestBuilder(mContext, Resp.getDefaultInstance())
                .RequestProtobuf(Req.newBuilder()
                        .setToken(ProtobufUtils.toNonNullString(token))
                        .addAdsLots(StringDecoder.lookup("") + AdCoreContext.getProductId()
                                + StringDecoder.lookup("") + placementId + StringDecoder.lookup("") + adSlotType)
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.lookup(""), StringDecoder.lookup("")))
                .Method(Request.Method.POST)
                .Success(response -> notifySuccess(listener, response))
                .Fail(e -> notifyError(listener, e))
                .build().request();
    }

    /**
     * Maps the custom response onto Resp so callers see one shape from either path. With no ads,
     * only status code, reason and desc are set. Only the first ad is read. Adm and the notice
     * URLs are copied only when that creative has at least one win or loss notice URL. This
     * logging is not gated by isLogEnable.
     */
    private static void convertAndNotify(ICommonRequestListener<Resp> listener, BidResponse response) {
        String msg = StringDecoder.lookup("") + JsonFormat.printToString(response);
        LogUtils.logi(StringDecoder.lookup(""), msg);
        Resp.Builder resp = Resp.newBuilder()
                .setStatusCode(response.getStatusCode())
                .setReason(response.getReason())
                .setDesc(response.getDesc());
        if (response.getAdsCount() > 0) {
            // The cast to double comes before dividing, so a price of 1250 becomes 12.5. Integer
            // division would give 12.
            resp.setPrice(((double) response.getAds(0).getPrice()) / 100);
            BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                resp.setAdm(creative.getAdm());
                for (String url : creative.getWinNoticeUrlList()) {
                    resp.addWinNoticeUrl(url);
                }
                for (String url : creative.getLossNoticeUrlList()) {
                    resp.addLossNoticeUrl(url);
                }
            }
        }
        listener.onSuccess(resp.build());
    }

    private static void notifyCustomError(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    /**
     * Request id, token and ip pass through toNonNullString because protobuf builder setters throw
     * NullPointerException on null. Each call draws a fresh session id.
     */
    private void requestCustomBidding(String token, String placementId,
            String adSlotType, String ip, final ICommonRequestListener<Resp> listener) {
        BidRequest request = BidRequest.newBuilder()
                .setRequestId(ProtobufUtils.toNonNullString(AdStatisticsReporter.newSessionId()))
                .setAdxName(StringDecoder.lookup(""))
                .setIp(ProtobufUtils.toNonNullString(ip))
                .addAdslots(BidRequest.AdSlot.newBuilder()
                        .setId(StringDecoder.lookup("") + AdCoreContext.getProductId()
                                + StringDecoder.lookup("") + placementId + StringDecoder.lookup("") + adSlotType)
                        .build())
                .setSdkToken(ProtobufUtils.toNonNullString(token))
                .build();
        // customResponse is set only on this builder; the standard path leaves it off.
        ProtobufNetRequest.requestBuilder(mContext, BidResponse.getDefaultInstance())
                .customResponse()
                .RequestProtobuf(request)
                .Url(StringDecoder.lookup(""))
                .Method(Request.Method.POST)
                .Success(response -> CsjBiddingController.convertAndNotify(listener, response))
                .Fail(error -> CsjBiddingController.notifyCustomError(listener, error))
                .build()
                .request();
    }

    /**
     * The path is chosen on every call, so a config change applies to the next request. The ip
     * argument is used only by the custom path.
     */
    public void requestBidding(String token, String placementId, String adSlotType,
            String ip, ICommonRequestListener<Resp> listener) {
        AdLoaderConfig manager = AdLoaderConfig.getInstance();
        if (manager.isDirectBiddingEnabled()) {
            requestCustomBidding(token, placementId, adSlotType, ip, listener);
        } else {
            requestStandardBidding(token, placementId, adSlotType, listener);
        }
    }

    /**
     * A private constructor keeps the holder instance the only one. It takes the application
     * context rather than an activity.
     */
    private CsjBiddingController() {
        super(AdCoreContext.getApplication());
    }

}
