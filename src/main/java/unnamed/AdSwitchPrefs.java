package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class AdSwitchPrefs {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreContext.getContext(),StringDecoder.lookup(""));

    public void setEnabled(boolean adEnabled) {
        prefs.putBoolean(StringDecoder.lookup(""), adEnabled);

    }

    public boolean isEnabled() {
        return prefs.getBoolean(StringDecoder.lookup(""),true);
    }
}
