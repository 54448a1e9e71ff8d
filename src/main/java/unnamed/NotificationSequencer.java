/*
 * Lazily created singleton that shows notifications through a NotificationHelper while cycling an
 * index through 0 to frequency minus one. init must run first; until then the helper is null and
 * showIfEligible does nothing. A notification is shown only when the configured game id is empty
 * and JsBridge reports that client-ready was called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xmile.hongbao.def.AppConfigDef;

import java.util.Random;

public class NotificationSequencer {

    private static NotificationSequencer instance;
    private int frequency = 5;
    private int index;
    private NotificationHelper notificationHelper;


    /**
     * Creation is unsynchronized, so this relies on being called from one thread.
     */
    public static NotificationSequencer getInstance() {
        if (instance == null) {
            instance = new NotificationSequencer();
        }
        return instance;
    }

    private void showNext(Activity activity) {
        if (getNotificationHelper() == null) {
            return;
        }
        if (index != 0) {
            getNotificationHelper().showNotification(activity);
        } else {
            getNotificationHelper().showNotification(activity);
        }
        // With frequency 5, the index runs 3, 4 and then wraps back to 0.
        index++;
        if (index >= frequency) {
            index = 0;
        }
    }

    public void init(Context context) {
        notificationHelper = new NotificationHelper();
        // The starting index is random within 0 to 4 for frequency 5, so the cycle does not begin
        // at the same place on every launch.
        index = new Random().nextInt(frequency);
    }

    public NotificationHelper getNotificationHelper() {
        return this.notificationHelper;
    }

    public void showIfEligible(Activity activity) {
        // Only shown when no game id is configured
        if (!AppConfigDef.gameId.equals("")) {
            return;
        }
        if (!JsBridge.getInstance().clientReadyCalled()) {
            return;
        }
        if (notificationHelper != null) {
            showNext(activity);
        }
    }
}
