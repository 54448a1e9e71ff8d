package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class LocalConfigStore {
    private final SharePrefenceUtils prefs;

    public LocalConfigStore() {
        prefs = new SharePrefenceUtils(AdCoreContext.getApplication(), StringDecoder.lookup(""));
    }

    public void saveToken(String token) {
        prefs.putString(StringDecoder.lookup(""), token);
    }

    public String getToken() {
        return prefs.getString(StringDecoder.lookup(""));
    }

}
