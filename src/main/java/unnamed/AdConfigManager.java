package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.ResultCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SceneAdLoader;
import com.telmeno.core.ext.SimpleAdListener;
import com.xmile.hongbao.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's ad records: the eCPM of the rewarded videos loaded and shown, the time of the last ad, and the cached
 * rewarded video of the high-eCPM code.
 */
public class AdConfigManager {

    /**
     * Created lazily on the first getInstance call. The method is synchronized so two threads
     * never build two instances.
     */
    private static AdConfigManager instance;

    private final EcpmRecord ecpmRecord = new EcpmRecord();
    private final TimeRecord timeRecord = new TimeRecord();
    private final RewardCache rewardCache = new RewardCache();

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public EcpmRecord getEcpmRecord() {
        return ecpmRecord;
    }

    public TimeRecord getTimeRecord() {
        return timeRecord;
    }

    public RewardCache getRewardCache() {
        return rewardCache;
    }

    /** The eCPM of each rewarded video shown, the last placement shown, and the last eCPM of the two high codes. */
    public static class EcpmRecord {
        private final List<Double> showEcpms = new ArrayList<>();
        private String placementCode;
        private String highA6Ecpm;
        private String highEcpm;

        public synchronized void setShowEcpm(String ecpm) {
            // A null or non-numeric eCPM throws here and is not recorded.
            showEcpms.add(Double.parseDouble(ecpm));
        }

        /** The average eCPM of the rewarded videos shown so far, 0 before the first. */
        public synchronized double getAverageEcpm() {
            double sum = 0;
            for (double ecpm : showEcpms) {
                sum += ecpm;
            }
            // Example: shows at 10 and 20 give 15.0. The empty check returns 0 instead of 0/0,
            // which would be NaN.
            return showEcpms.isEmpty() ? 0 : sum / showEcpms.size();
        }

        public void setPlacementCode(String placementCode) {
            this.placementCode = placementCode;
        }

        public void setHighA6Ecpm(String highA6Ecpm) {
            this.highA6Ecpm = highA6Ecpm;
        }

        public void setHighEcpm(String highEcpm) {
            this.highEcpm = highEcpm;
        }
    }

    public static class TimeRecord {
        private long lastAdTime;

        public void setLastAdTime(long lastAdTime) {
            this.lastAdTime = lastAdTime;
        }
    }

    /**
     * Keeps the rewarded video of the high-eCPM code (config "rewardads_high") loaded, so that code is ready when
     * the game asks for it; its eCPM goes into the record ("0" when the load fails).
     */
    public class RewardCache extends SimpleAdListener {
        private SceneAdLoader loader;
        private ResultCallback<Boolean> callback;

        public void load(ResultCallback<Boolean> callback) {
            // Only the latest callback is kept. An earlier caller whose load is still pending gets
            // no answer.
            this.callback = callback;
            // Stays empty when the config has no "rewardads_high" or no "code" in it, so the load
            // answers false.
            String code = "";
            try {
                code = new JSONObject(ConfigManager.getInstance().getConfig(null).getString("rewardads_high")).getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(code) || AppActivity.instance == null) {
                answer(false);
                return;
            }
            // Built once, with the code of the first successful call. Later calls reuse this
            // loader.
            if (loader == null) {
                loader = new SceneAdLoader(AppActivity.instance, new SceneAdRequest(code), null, this);
            }
            // An ad that is already loaded answers at once. Otherwise the answer comes later from
            // onAdLoaded or onAdFailed.
            if (loader.isReady()) {
                answer(true);
            } else {
                loader.load();
            }
        }

        private void answer(boolean loaded) {
            if (callback != null) {
                callback.onResult(loaded);
            }
        }

        @Override
        public void onAdLoaded() {
            AdInfo adInfo = loader.getAdInfo();
            // The eCPM is stored as text, "0" when the loader gives no ad info.
            ecpmRecord.setHighEcpm(adInfo != null ? adInfo.getEcpm() + "" : "0");
            answer(true);
        }

        @Override
        public void onAdFailed(String msg) {
            ecpmRecord.setHighEcpm("0");
            answer(false);
        }
    }
}
