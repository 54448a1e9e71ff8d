package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xmile.hongbao.def.AppConfigDef;

import java.util.Random;

public class InterstitialSequencer {

    private static InterstitialSequencer instance;
    private int frequency = 5;
    private int index;
    private NotificationHelper interstitialAd;


    public static InterstitialSequencer getInstance() {
        if (instance == null) {
            instance = new InterstitialSequencer();
        }
        return instance;
    }

    private void showNext(Activity activity) {
        if (getInterstitialAd() == null) {
            return;
        }
        if (index != 0) {
            getInterstitialAd().showNotification(activity);
        } else {
            getInterstitialAd().showNotification(activity);
        }
        index++;
        if (index >= frequency) {
            index = 0;
        }
    }

    public void init(Context context) {
        interstitialAd = new NotificationHelper();
        index = new Random().nextInt(frequency);
    }

    public NotificationHelper getInterstitialAd() {
        return this.interstitialAd;
    }

    public void showIfEligible(Activity activity) {
        // Only shown when no game id is configured
        if (!AppConfigDef.gameId.equals("")) {
            return;
        }
        if (!JsBridge.getInstance().clientReadyCalled()) {
            return;
        }
        if (interstitialAd != null) {
            showNext(activity);
        }
    }
}
