package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：广点通竞价请求入口
 */
public final class GdtBidController extends BaseNetController {
    public static GdtBidController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 功能描述: 请求失败
     */
    private static void notifyVolleyFail(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    /**
     * 功能描述: 竞价成功
     */
    private static void notifyBidSuccess(ICommonRequestListener listener, GDTS2SBiddingBean.Resp resp) {
        if (LogUtils.isLogEnable()) {
            String bidJson = StringCipher.decode("") + JsonFormat.printToString(resp);
            LogUtils.logi(StringCipher.decode(""), bidJson);
        }
        listener.onSuccess(resp);
    }

    private static void handleErrorResponse(String url, ICommonRequestListener listener, VolleyError volleyError) {
        String errorMsg = StringCipher.decode("");
        if (volleyError != null) {
            errorMsg = volleyError.getMessage();
        }
        LogUtils.logv(StringCipher.decode(""), StringCipher.decode(""));
        String requestUrl = StringCipher.decode("") + url;
        LogUtils.logi(StringCipher.decode(""), requestUrl);
        String errMsg = StringCipher.decode("") + errorMsg;
        LogUtils.logi(StringCipher.decode(""), errMsg);
        LogUtils.logv(StringCipher.decode(""), StringCipher.decode(""));
        listener.onFail(errorMsg);
    }

    private static void handleBidResponse(String url, GdtBidRequest bidRequest, ICommonRequestListener listener, JSONObject response) {
        LogUtils.logv(StringCipher.decode(""), StringCipher.decode(""));
        String requestUrl = StringCipher.decode("") + url;
        LogUtils.logi(StringCipher.decode(""), requestUrl);
        String responseJson = StringCipher.decode("") + response.toString();
        LogUtils.logi(StringCipher.decode(""), responseJson);
        LogUtils.logv(StringCipher.decode(""), StringCipher.decode(""));

        try {
            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder();
            String stringId = StringCipher.decode("");
            respBuilder.setId(response.optString(stringId, ""));
            String stringBidid = StringCipher.decode("");
            respBuilder.setBidid(response.optString(stringBidid, ""));
            String stringCur = StringCipher.decode("");
            respBuilder.setCur(response.optString(stringCur, ""));
            String stringToken = StringCipher.decode("");
            respBuilder.setToken(response.optString(stringToken, ""));
            String stringNbr = StringCipher.decode("");
            respBuilder.setNbr(response.optString(stringNbr, ""));
            String stringSeatbid = StringCipher.decode("");
            JSONArray seatbids = response.optJSONArray(stringSeatbid);

            if (seatbids != null && seatbids.length() > 0) {
                for (int seatbidIndex = 0; seatbidIndex < seatbids.length(); seatbidIndex++) {
                    JSONObject seatbid = seatbids.optJSONObject(seatbidIndex);
                    if (seatbid != null) {
                        GDTS2SBiddingBean.SeatBid.Builder seatBid = GDTS2SBiddingBean.SeatBid.newBuilder();
                        String stringSeat = StringCipher.decode("");
                        seatBid.setSeat(seatbid.optString(stringSeat, ""));
                        String stringBid = StringCipher.decode("");
                        JSONArray bids = seatbid.optJSONArray(stringBid);
                        if (bids != null && bids.length() > 0) {
                            for (int bidIndex = 0; bidIndex < bids.length(); bidIndex++) {
                                JSONObject bid = bids.optJSONObject(bidIndex);
                                if (bid != null) {
                                    GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder();
                                    String stringPrice = StringCipher.decode("");
                                    bidBuilder.setPrice(Double.parseDouble(bid.optString(stringPrice, StringCipher.decode(""))));
                                    String stringLurl = StringCipher.decode("");
                                    bidBuilder.setLurl(bid.optString(stringLurl, ""));
                                    String stringNurl = StringCipher.decode("");
                                    bidBuilder.setNurl(bid.optString(stringNurl, ""));
                                    String stringId1 = StringCipher.decode("");
                                    bidBuilder.setId(bid.optString(stringId1, ""));
                                    String stringImpid = StringCipher.decode("");
                                    bidBuilder.setImpid(bid.optString(stringImpid, ""));
                                    String stringCid = StringCipher.decode("");
                                    bidBuilder.setCid(bid.optString(stringCid, ""));
                                    String stringCrid = StringCipher.decode("");
                                    bidBuilder.setCrid(bid.optString(stringCrid, ""));
                                    String stringBundle = StringCipher.decode("");
                                    bidBuilder.setBundle(bid.optString(stringBundle, ""));
                                    String stringH = StringCipher.decode("");
                                    bidBuilder.setH(bid.optInt(stringH, bidRequest.device.height));
                                    String stringW = StringCipher.decode("");
                                    bidBuilder.setW(bid.optInt(stringW, bidRequest.device.width));
                                    seatBid.addBid(bidBuilder.build());
                                }
                            }
                        }
                        respBuilder.addSeatbid(seatBid.build());
                    }
                }
            }
            listener.onSuccess(respBuilder.build());
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    private void sendProtobufBid(String appId, String pid, String bidTokens, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        int netWorkType = 0;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            netWorkType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            netWorkType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            netWorkType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            netWorkType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            netWorkType = 6;
        }
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(ProtobufUtils.toNonNullString(bidTokens)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(ProtobufUtils.toNonNullString(appId))
                .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName()))
                .build();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringCipher.decode(""))
                .setTagid(ProtobufUtils.toNonNullString(pid))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth()).build())
                .build();

        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(netWorkType)
                .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdCoreContext.getApplication())))
                .setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER))
                .setModel(ProtobufUtils.toNonNullString(Build.MODEL))
                .setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE))
                .setOs(StringCipher.decode(""))
                .setDevicetype(StringCipher.decode(""))
                .setLanguage(StringCipher.decode(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringCipher.decode(""))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(ProtobufUtils.toNonNullString(AdCoreContext.getParams().getOaid()))
                        .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdCoreContext.getApplication())))
                        .build())
                .build();

        ProtobufNetRequest netRequest = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setDevice(device)
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringCipher.decode(""), StringCipher.decode("")))
                .Method(1)
                .Success(resp -> notifyBidSuccess(listener, resp))
                .Fail(error -> notifyVolleyFail(listener, error))
                .build();
        netRequest.request();
    }

    private void requestBidJson(String appId, String pid, String bidTokens, String ip, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        GdtBidRequest bidRequest = new GdtBidRequest();
        bidRequest.id = AdStatisticsReporter.newSessionId();
        GdtBidRequest.Impression imp = new GdtBidRequest.Impression();
        imp.id = AdStatisticsReporter.newSessionId();
        imp.bidFloorCurrency = StringCipher.decode("");
        GdtBidRequest.Impression.VideoSpec video = new GdtBidRequest.Impression.VideoSpec();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagId = pid;
        ArrayList<GdtBidRequest.Impression> impression = new ArrayList<GdtBidRequest.Impression>();
        impression.add(imp);
        bidRequest.imp = impression;
        GdtBidRequest.App app = new GdtBidRequest.App();
        app.id = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;
        GdtBidRequest.Device device = new GdtBidRequest.Device();
        //ua
        device.ua = Machine.getUserAgentWeb();
        device.height = ScreenUtils.getScreenHeight();    //像素高
        device.width = ScreenUtils.getScreenWidth();     //像素宽
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        device.ifa = Machine.getIMEI(AdCoreContext.getApplication());
        device.didMd5 = Md5Utils.MD5Encode(device.ifa);
        device.ip = ip;

        GdtBidRequest.Device.Geo geo = new GdtBidRequest.Device.Geo();
        geo.country = StringCipher.decode("");
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringCipher.decode("");
        device.osv = Build.VERSION.RELEASE;
        device.deviceType = StringCipher.decode("");
        device.language = StringCipher.decode("");
        GdtBidRequest.Device.DeviceExt deviceExt = new GdtBidRequest.Device.DeviceExt();
        deviceExt.oaid = AdCoreContext.getParams().getOaid();
        deviceExt.androidId = NetSeverUtils.getAndroidId(AdCoreContext.getApplication());
        device.ext = deviceExt;
        bidRequest.device = device;

        GdtBidRequest.Ext ext = new GdtBidRequest.Ext();
        ext.buyerId = bidTokens;
        bidRequest.ext = ext;

        String url = StringCipher.decode("");

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            LogUtils.logv(StringCipher.decode(""), StringCipher.decode(""));
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        String urlLogTag = StringCipher.decode("");
        try {
            LogUtils.logi(urlLogTag, StringCipher.decode("") + url);
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        String bodyLogTag = StringCipher.decode("");
        try {
            LogUtils.logi(bodyLogTag, StringCipher.decode("") + jsonObject.toString());
            LogUtils.logv(StringCipher.decode(""), StringCipher.decode(""));
            JsonObjectRequest request = new JsonObjectRequest(1, url, jsonObject, response -> handleBidResponse(url, bidRequest, listener, response)
                    , error -> handleErrorResponse(url, listener, error));
            NetWorker.getRequestQueue(AdCoreContext.getApplication()).add(request);
        } catch (Exception ex) {
            listener.onFail(ex.getMessage());
        }
    }

    /**
     * 功能描述: 请求广点通竞价，按配置选择JSON或Protobuf方式
     */
    public void requestBid(String appId, String pid, String bidTokens, String ip, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        if (AdLoaderConfig.getInstance().isDirectBiddingEnabled()) {
            requestBidJson(appId, pid, bidTokens, ip, listener);
        } else {
            sendProtobufBid(appId, pid, bidTokens, listener);
        }
    }

    private GdtBidController() {
        super(AdCoreContext.getApplication());
    }

    private static class SingletonHolder {
        private static final GdtBidController INSTANCE = new GdtBidController();
    }

    @Override
    protected String getFunName() {
        return null;
    }
}
