package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device-activation report: each activation step (3: the OAID was got, 4: it wasn't) and each revenue report
 * (code and value) goes to the SDK server with the device's ids.
 */
public class DeviceActivateManager {
    private static final DeviceActivateManager instance = new DeviceActivateManager();

    public static DeviceActivateManager getInstance() {
        return instance;
    }

    public void activate(int state) {
        // Each call starts from a fresh body that holds only the ids that are set.
        JSONObject body = DeviceActivator.deviceIds();
        try {
            body.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both success and failure are only logged under the state, as in "3 <answer>". Nothing
        // here retries.
        DeviceActivator.getInstance().send(AdCoreContext.getContext(), body,
                msg -> LogUtils.logi(DeviceActivateManager.class.getSimpleName(), state + " " + msg));
    }

    /** Reports one value of the device's ad revenue or activity (ecpm, ARPU, price, counts) under its code. */
    public void report(int code, String value) {
        JSONObject body = DeviceActivator.deviceIds();
        try {
            body.put("code", code);
            // The value is sent as text, whatever it measures. A null value leaves the key out.
            body.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceActivator.getInstance().send(AdCoreContext.getContext(), body,
                msg -> LogUtils.logi(DeviceActivateManager.class.getSimpleName(), code + " " + msg));
    }
}
