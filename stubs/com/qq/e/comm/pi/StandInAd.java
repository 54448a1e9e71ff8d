package com.qq.e.comm.pi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the GDT (Tencent) ad SDK stand-in (not the SDK): what every ad object has (views hold one). Its events are posted to the
 * main thread one after another, as the SDK delivers them. A request without a placement id is refused; the
 * bidding notices are written to the log under {@link #TAG}.
 */
public class StandInAd implements AdData, IBidding {

    public static final String TAG = "GDTStandIn";
    /** The error code of a request without a placement id. */
    public static final int ERROR_NO_POS_ID = 4001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String posId;
    /** The bid token a server-to-server bid handed back, or null. */
    protected final String token;
    protected final String requestId = UUID.randomUUID().toString();

    public StandInAd(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    /** The refusal of this request, or null when it can load. */
    public AdError refusal() {
        return TextUtils.isEmpty(posId) ? new AdError(ERROR_NO_POS_ID, "placement id is empty") : null;
    }

    /** An address on the server the app is pointed at (the server setting hongbao.serverBaseUrl). */
    public static String serverUrl(String path) {
        return System.getProperty("hongbao.serverBaseUrl") + path;
    }

    public static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    /** No price is known to the stand-in. */
    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    /**
     * The request id of the ad. The project reads it under its hidden key names, which are blank in this build,
     * so it is answered under that blank key.
     */
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("", requestId);
        return info;
    }

    @Override
    public void sendWinNotification(int price) {
        Log.i(TAG, "win " + posId + " " + price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        Log.i(TAG, "loss " + posId + " " + price + " " + reason + " " + adnId);
    }
}
