package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.device.Md5Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SigmobBidController extends BaseNetController {

    /**
     * The holder class creates the instance on the first getInstance, and class loading makes that
     * happen only once.
     */
    private static class InstanceHolder {
        private static final SigmobBidController instance = new SigmobBidController();
    }

    private SigmobBidController() {
        super(AdCoreContext.getContext());
    }

    @Override
    protected String getFunName() {
        // No function name is given; requestBid builds its own URL.
        return null;
    }

    public static SigmobBidController getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends one impression for the placement with app and device data as a JSON POST. The listener
     * gets a parsed BidResponse or an error message.
     */
    public final void requestBid(String appId, String placementId, String sdkToken, ICommonRequestListener<BidResponse> listener) {
        // Ends as 0, 1 or 2 for a known operator string, or 65535 when there is no match.
        char c;
        BidRequest bidRequest = new BidRequest();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.placementId = placementId;
        impression.displayManager = StringDecoder.decode("");
        impression.displayManagerVersion = StringDecoder.decode("");
        impression.bidFloorCurrency = StringDecoder.decode("");
        ArrayList<BidRequest.Impression> arrayList = new ArrayList<>();
        arrayList.add(impression);
        bidRequest.imp = arrayList;
        BidRequest.App app = new BidRequest.App();
        app.id = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode("");
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode("");
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        // Checks the hash first and then equals for the exact string, so a hash clash is still
        // rejected.
        int hashCode = simOperatorByMnc.hashCode();
        if (hashCode == 618558396) {
            if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
                c = 2;
            } else {
                c = 65535;
            }
        } else if (hashCode != 618596989) {
            if (hashCode == 618663094 && simOperatorByMnc.equals(StringDecoder.decode(""))) {
                c = 1;
            } else {
                c = 65535;
            }
        } else {
            if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
                c = 0;
            } else {
                c = 65535;
            }
        }
        // With no match, mccmnc is left unset.
        if (c == 0) {
            device.mccmnc = StringDecoder.decode("");
        } else if (c == 1) {
            device.mccmnc = StringDecoder.decode("");
        } else if (c == 2) {
            device.mccmnc = StringDecoder.decode("");
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            // Any network type not listed above, including none, sends 0.
            device.connectionType = 0;
        }
        String imei = Machine.getIMEI(AdCoreContext.getContext());
        device.imei = imei;
        // Each id is sent both as is and as its MD5.
        device.imeiMd5 = Md5Utils.MD5Encode(imei);
        String oaid = AdCoreContext.getParams().getOaid();
        device.oaid = oaid;
        device.oaidMd5 = Md5Utils.MD5Encode(oaid);
        String androidId = Machine.getAndroidId(AdCoreContext.getContext());
        device.dpid = androidId;
        device.dpidMd5 = Md5Utils.MD5Encode(androidId);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // Parsing into BidResponse happens later in the success callback, so this try does not
            // catch errors from it.
            SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(new JSONObject(JSON.toJSONString(bidRequest))).Method(Request.Method.POST).Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), BidResponse.class))).Fail(error -> listener.onFail(error.getMessage())).build().request();
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
        }
    }
}
