package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingController extends BaseNetController {

    private static class InstanceHolder {
        private static final KuaiShouBiddingController instance = new KuaiShouBiddingController();
    }

    protected KuaiShouBiddingController() {
        super(AdCoreContext.getContext());
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public static KuaiShouBiddingController getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3();
    }

    private static void notifyFailure(ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    private static void notifySuccess(ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener, KuaiShouS2SBiddingBean.Resp resp) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(resp));
        }
        listener.onSuccess(resp);
    }

    private static void handleRequestError(String url, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener, VolleyError error) {
        String message;
        if (error != null) {
            message = error.getMessage();
        } else {
            message = StringDecoder.decode("");
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + message);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        listener.onFail(message);
    }

    private static void parseBiddingResponse(String url, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            long result = response.optLong(StringDecoder.decode(""), -1);
            String errorMsg = response.optString(StringDecoder.decode(""), "");
            long llsid = response.optLong(StringDecoder.decode(""), -1);
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(StringDecoder.decode(""), "")).setCookie(response.optString(StringDecoder.decode(""), ""));
            builder.setImpAdInfo(response.optString(StringDecoder.decode(""), "")).setExtra(response.optString(StringDecoder.decode(""), ""));
            JSONArray adBids = response.optJSONArray(StringDecoder.decode(""));
            if (adBids != null && adBids.length() > 0) {
                for (int i = 0; i < adBids.length(); i++) {
                    JSONObject bid = adBids.optJSONObject(i);
                    if (bid != null) {
                        builder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(bid.optLong(StringDecoder.decode(""), -1L)).setEcpm(bid.optLong(StringDecoder.decode(""), 0L)).setBidEcpm(bid.optLong(StringDecoder.decode(""), 0L)).setWinNoticeUrl(bid.optString(StringDecoder.decode(""), "")).setLossNoticeUrl(bid.optString(StringDecoder.decode(""), "")).build());
                    }
                }
            }
            listener.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "").setKsOriginResponse(builder.build()).build());
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    private void requestBiddingOverNet(String sdkToken, String posId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(this.mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(ProtobufUtils.toNonNullString(sdkToken)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build()).Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""))).Method(1).Success(resp -> notifySuccess(listener, resp)).Fail(error -> notifyFailure(listener, error)).build()).request();
    }

    private final void postBiddingRequest(String sdkToken, String posId, String appId, String requestParam, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        String url = StringDecoder.decode("");
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), appId);
            json.put(StringDecoder.decode(""), requestParam);
            json.put(StringDecoder.decode(""), sdkToken);
            JSONArray impList = new JSONArray();
            JSONObject imp = new JSONObject();
            imp.put(StringDecoder.decode(""), posId);
            imp.put(StringDecoder.decode(""), 1);
            impList.put(0, imp);
            json.put(StringDecoder.decode(""), impList);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + json.toString());
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            NetWorker.getRequestQueue(AdCoreContext.getContext()).add(new JsonObjectRequest(1, url, json, response -> parseBiddingResponse(url, listener, response), error -> handleRequestError(url, listener, error)));
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    public final void requestBidding(String sdkToken, String posId, String requestParam, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        if (AdLoaderConfig.getInstance().isDirectBiddingEnabled()) {
            postBiddingRequest(sdkToken, posId, AdLoaderConfig.getInstance().getDirectBiddingAppId(), requestParam, listener);
        } else {
            requestBiddingOverNet(sdkToken, posId, listener);
        }
    }
}
