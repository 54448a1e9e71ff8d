package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.device.Machine;
import com.xmile.hongbao.data.AppGlobalData;

import org.json.JSONObject;

/**
 * The game's remote config and account for the handshake. The config is the copy kept on the device
 * ({@link ConfigJsonStore}); once it is read the handshake's config part is ready. The account is this device's.
 */
public class ConfigManager {
    private static ConfigManager instance;

    /** Hands the config to its caller once it is read. */
    public interface Callback {
        void onConfig(JSONObject config);
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** The config as it is kept now, never null (an empty object when none is); the callback, when given, gets it too. */
    public JSONObject getConfig(Callback callback) {
        // Every call reads the stored copy again; nothing is cached here.
        JSONObject stored = new ConfigJsonStore().load();
        JSONObject config = stored != null ? stored : new JSONObject();
        // Readiness is flagged even when nothing was stored and the empty object is used.
        JsBridge.getInstance().setXmConfigReady();
        if (callback != null) {
            callback.onConfig(config);
        }
        return config;
    }

    public void refreshUserId() {
        // An id that is already set is kept. Only a null or empty one becomes the Android ID.
        if (TextUtils.isEmpty(AppGlobalData.xmUserId)) {
            AppGlobalData.xmUserId = Machine.getAndroidId(AdCoreContext.getContext());
        }
        // The account is flagged ready on every call, whatever id results.
        JsBridge.getInstance().setXmAccountReady();
    }
}
