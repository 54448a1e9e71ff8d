package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device-activation report: each activation step (3: the OAID was got, 4: it wasn't) goes to the SDK server
 * with the device's ids.
 */
public class DeviceActivateManager {
    private static final DeviceActivateManager instance = new DeviceActivateManager();

    public static DeviceActivateManager getInstance() {
        return instance;
    }

    public void activate(int state) {
        JSONObject body = DeviceActivator.deviceIds();
        try {
            body.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceActivator.getInstance().send(AdCoreContext.getContext(), body,
                msg -> LogUtils.logi(DeviceActivateManager.class.getSimpleName(), state + " " + msg));
    }
}
