/*
 * Process-wide singleton that holds an enabled flag and a Context, and reads a comma-separated
 * feed setting from ConfigManager as an array.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmile.hongbao.utils.XmLogger;

import org.json.JSONException;

public class ConfigStore {

    private static ConfigStore instance;
    private boolean enabled = false;
    private Context context;


    private ConfigStore() {
    }

    /**
     * Created lazily on the first call; every later call returns that same instance.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Splitting on commas turns a stored value "a,b" into ["a","b"].
     */
    public String[] getFeedConfig() {
        try {
            String[] ret = ConfigManager.getInstance().getConfig(null).getString("").split(",");
            XmLogger.log("feed config:"+TextUtils.join(",", ret));
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null, not an empty array, when the JSON lookup throws.
            return null;
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void init() {

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void destroy() {

    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

}
