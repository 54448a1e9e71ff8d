package com.telmeno.core;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.MiitHelper;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class OaidManager {
    private String oaid;
    private boolean reported;
    private boolean networkError;
    private boolean started = false;
    private SharePrefenceUtils prefs;
    private static volatile OaidManager instance;


    public OaidManager(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        networkError = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    static long lastRequestTime = -1;

    private void reportResult(Context ctx, int code, String oaid) {
        final long interval = SystemClock.elapsedRealtime() - lastRequestTime;
        String dbgInfo = StringDecoder.decode("") + interval + StringDecoder.decode("") + code + StringDecoder.decode("") + oaid;
        LogUtils.logw(StringDecoder.decode(""), dbgInfo);
        lastRequestTime = -1;
        if (reported) {
            return;
        }
        JSONObject sendJson = new JSONObject();
        try {
            sendJson.put(StringDecoder.decode(""), interval);
            sendJson.put(StringDecoder.decode(""), code == 200);
            if (code == 200) {
                sendJson.put(StringDecoder.decode(""), oaid);
            } else {
                String reason = StringDecoder.decode("");
                switch (code) {
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                }
                sendJson.put(StringDecoder.decode(""), reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), sendJson);

        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        if (code == 500 && Machine.isNetworkOK(ctx)) {
            networkError = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    private void requestOaid(Context context, boolean preload, Runnable callback) {
        AdConfig adConfig = AdCoreContext.getConfig();
        if (!isDisabled() && adConfig != null && !TextUtils.isEmpty(adConfig.getShuzilmAppKey())) {
            OaidRequester requester = new OaidRequester(new OaidRequester.OaidCallback() {
                @Override
                public void OnError(int code) {
                    if (!preload) {
                        OaidManager.this.reportResult(context, code, "");
                        DeviceActivateManager.getInstance().activate(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (preload) {
                        AdCoreContext.setOaid(oaid);
                        OaidManager.this.oaid = oaid;
                        OaidManager.this.prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        OaidManager.this.reportResult(context, 200, oaid);
                        OaidManager.this.applyOaid(oaid, callback);
                    }
                }
            });
            requester.start(context, adConfig.getShuzilmAppKey());
        }else {
            String brand=Build.MANUFACTURER;
            if(brand==null){
                brand = StringDecoder.decode("");
            }else {
                brand=brand.trim();
            }
            if(StringDecoder.decode("").equalsIgnoreCase(brand) || StringDecoder.decode("").equalsIgnoreCase(brand)){
                if (!preload) {
                    OaidManager.this.reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().activate(4);
                }
                return;
            }

            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int code) {
                    if (!preload) {
                        OaidManager.this.reportResult(context, code, "");
                        DeviceActivateManager.getInstance().activate(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (preload) {
                        AdCoreContext.setOaid(oaid);
                        OaidManager.this.oaid = oaid;
                        OaidManager.this.prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        OaidManager.this.reportResult(context, 200, oaid);
                        OaidManager.this.applyOaid(oaid, callback);
                    }
                }
            }).getDeviceIds(context);
        }
    }

    private void applyOaid(String oaid, Runnable callback) {
        AdCoreContext.setOaid(oaid);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance().activate(3);
    }

    private void startPreload(Context context) {
        if (started) {
            return;
        }
        started = true;
        requestOaid(context, true, null);
    }

    public void fetchOaid(Context context, Runnable callback) {
        if (!TextUtils.isEmpty(oaid)) {
            String debugInfo = StringDecoder.decode("") + oaid;
            LogUtils.logw(StringDecoder.decode(""), debugInfo);

            applyOaid(oaid, callback);
            startPreload(context);
            return;
        }
        if (networkError) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            DeviceActivateManager.getInstance().activate(4);
            startPreload(context);
            return;
        }
        if (lastRequestTime != -1) {
            return;
        }
        lastRequestTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, callback);
    }

    private boolean isDisabled() {
        return false;
    }
}
