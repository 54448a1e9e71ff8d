/*
 * Sends this device's OAID and CDID to the SDK server with a POST request and keeps the activated
 * ids from each successful answer. On the first activate call it also stores a one-time activation
 * timestamp in its own prefs file. DeviceActivateManager builds its bodies with deviceIds() and
 * sends them through send(). Every outcome, answer or error, reaches the caller only as a message
 * string on ActivateListener.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Device activation: sends this device's ids (OAID, CDID) to the SDK server and keeps the activated ids it answers.
 * The time of the install's first activation is its attribution time, kept once in a prefs file of its own.
 */
public class DeviceActivator {
    private static final String PREFS_NAME = "device_activation";
    private static final String KEY_ACTIVATION_TIME = "activation_time";
    private static final DeviceActivator instance = new DeviceActivator();
    /**
     * Insertion-ordered and duplicate-free: an id that comes back in several answers is kept once,
     * in the position it first had.
     */
    private final Set<String> activatedIds = new LinkedHashSet<>();
    /**
     * The last id of the most recent answer that had any; volatile so readers outside the lock see
     * the newest one.
     */
    private volatile String activatedId;

    public static DeviceActivator getInstance() {
        return instance;
    }

    /**
     * Copied under the same lock as keep(), so callers get a snapshot that later answers cannot
     * change.
     */
    public synchronized Collection<String> getActivatedIds() {
        return new ArrayList<>(activatedIds);
    }

    public String getActivatedId() {
        return activatedId;
    }

    public long getActivationTime() {
        return new SharePrefenceUtils(AdCoreContext.getContext(), PREFS_NAME).getLong(KEY_ACTIVATION_TIME);
    }

    public void activate(Context context, ActivateListener listener) {
        SharePrefenceUtils prefs = new SharePrefenceUtils(context, PREFS_NAME);
        // Zero means no time is stored yet, so only the first call records one; later calls keep
        // it but still send the ids.
        if (prefs.getLong(KEY_ACTIVATION_TIME) == 0) {
            prefs.putLong(KEY_ACTIVATION_TIME, System.currentTimeMillis());
        }
        send(context, deviceIds(), listener);
    }

    /**
     * Each id is added only when non-empty, so a device without either id sends an empty object.
     */
    static JSONObject deviceIds() {
        JSONObject body = new JSONObject();
        AdConfig params = AdCoreContext.getParams();
        try {
            if (!TextUtils.isEmpty(params.getOaid())) {
                body.put("oaid", params.getOaid());
            }
            if (!TextUtils.isEmpty(params.getCdid())) {
                body.put("cdid", params.getCdid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * On success the ids are kept before the listener runs, so getActivatedIds() already includes
     * them inside onActivated. The listener must be non-null, because both outcomes call it.
     */
    void send(Context context, JSONObject body, ActivateListener listener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), "", "");
        SecurityNetRequest.requestBuilder(context)
                .Url(url).Json(body).Method(Request.Method.POST)
                .Success(data -> {
                    // A missing or non-array "activatedIds" gives null, which keep() ignores.
                    keep(data.optJSONArray("activatedIds"));
                    listener.onActivated(data.toString());
                })
                .Fail(error -> listener.onActivated(error.getMessage()))
                .build()
                .request();
    }

    /**
     * For an answer ["a","b"], both are added and activatedId ends as "b"; a null or empty array
     * changes nothing.
     */
    private synchronized void keep(JSONArray ids) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            activatedId = ids.optString(i);
            activatedIds.add(activatedId);
        }
    }

    public interface ActivateListener {
        void onActivated(String msg);
    }
}
