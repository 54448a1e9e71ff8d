package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonStore {
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreContext.getContext(), StringCipher.decode(""));

    public void save(JSONObject json) {
        prefs.putString(StringCipher.decode(""), json.toString());
    }

    public JSONObject load() {
        String jsonStr = prefs.getString(StringCipher.decode(""));
        if (TextUtils.isEmpty(jsonStr)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
