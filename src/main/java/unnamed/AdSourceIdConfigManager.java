package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AdSourceIdConfigManager {
    public static final String TAG = StringCipher.decode("");
    private static AdSourceIdConfigManager instance;
    private Map<String, AdSourceConfig> sourceIdConfigs = new HashMap<>();

    private AdSourceIdConfigManager() {
    }

    public static AdSourceIdConfigManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException(StringCipher.decode(""));
        }
    }

    public static void init() {
        initialize(null);
    }

    /**
     * @deprecated use {@link #init()} instead
     */
    @Deprecated
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new AdSourceIdConfigManager();
        }
        instance.sourceIdConfigs = AdSourceConfigCache.getAdSourceIdConfigs();
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(""));
        sb.append(instance.sourceIdConfigs.toString());
        LogUtils.logd(TAG, sb.toString());
    }

    public static void clear() {
        if (instance != null) {
            instance.sourceIdConfigs.clear();
        }
        init();
    }

    public AdSourceConfig getConfig(String typeKey) {
        if (sourceIdConfigs == null) {
            return null;
        } else if (!sourceIdConfigs.containsKey(typeKey)) {
            return null;
        }
        return sourceIdConfigs.get(typeKey);
    }

    public Map<String, AdSourceConfig> getConfigs() {
        return sourceIdConfigs == null ? new HashMap<String, AdSourceConfig>() : sourceIdConfigs;
    }

}
