/*
 * The ad view goes into a FrameLayout created here and given to the loader's request callback.
 * showAt adds that container to the activity the first time and only resizes it after that.
 * isWaitPlay links showAt to onAdLoaded: a show asked for before the ad is ready starts a load,
 * and the ad is shown when onAdLoaded arrives. load acts only when no ad is ready, and it drops a
 * pending show. close hides the container and destroys the loader.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.SceneAdLoader;
import com.telmeno.core.ext.SimpleAdListener;
import com.xmile.hongbao.utils.XmLogger;

/**
 * Drives one feed (express) ad position for the game: it loads through SceneAdLoader, shows the ad in its own
 * container at the size and opacity the game gives, and answers the game with xm_jsbridge_loadexpressback_ and
 * xm_jsbridge_showexpressback_ callbacks.
 */
public class FeedExpressAd extends SimpleAdListener {
    private final Activity activity;
    private final String positionId;
    private final FrameLayout container;
    private final SceneAdLoader adLoader;
    /**
     * True while a show waits for a load; showAt sets it, and load, showLoadedAd and close clear
     * it.
     */
    private boolean isWaitPlay;

    private FeedExpressAd(Activity activity, String positionId) {
        this.activity = activity;
        this.positionId = positionId;
        container = new FrameLayout(activity);
        // The container handed to the request callback is where the loader places the ad view.
        AdRequestCallback adRequestCallback = new AdRequestCallback();
        adRequestCallback.setAdContainer(container);
        adLoader = new SceneAdLoader(activity, new SceneAdRequest(positionId), adRequestCallback, this);
    }

    public static FeedExpressAd create(Activity activity, String positionId) {
        return new FeedExpressAd(activity, positionId);
    }

    public void load() {
        if (!adLoader.isReady()) {
            // 'start' is sent before loading; onAdLoaded and onAdFailed then answer with 'success'
            // or 'fail'.
            JsBridge.getInstance().invoke("xm_jsbridge_loadexpressback_" + positionId + "('start')");
            adLoader.load();
            isWaitPlay = false;
        }
    }

    /** Shows the ad at the bottom of the screen, width x height pixels, opacity out of 255; loads first if needed. */
    public void showAt(int opacity, float width, float height) {
        // Width and height are cut to whole pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (container.getParent() == null) {
            activity.addContentView(container, params);
        } else {
            container.setLayoutParams(params);
        }
        // An opacity of 255 is fully opaque; for example, 128 gives about 0.5.
        container.setAlpha(opacity / 255f);
        container.setVisibility(View.VISIBLE);
        if (adLoader.isReady()) {
            showLoadedAd();
        } else {
            isWaitPlay = true;
            adLoader.load();
        }
    }

    private void showLoadedAd() {
        isWaitPlay = false;
        // Views left in the container from an earlier ad are cleared before the new ad is shown.
        container.removeAllViews();
        adLoader.show(activity);
    }

    public void close() {
        container.setVisibility(View.GONE);
        adLoader.destroy();
        isWaitPlay = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        XmLogger.log("express onAdLoaded:" + positionId);
        JsBridge.getInstance().invoke("xm_jsbridge_loadexpressback_" + positionId + "('success')");
        // The ad is shown only if showAt asked for it while the ad was not ready.
        if (isWaitPlay) {
            showLoadedAd();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        super.onAdFailed(msg);
        XmLogger.log("express onAdFailed:" + msg);
        JsBridge.getInstance().invoke("xm_jsbridge_loadexpressback_" + positionId + "('fail')");
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        // Show events go to the showexpressback_ callback as 'start', 'click' or 'close'.
        JsBridge.getInstance().invoke("xm_jsbridge_showexpressback_" + positionId + "('start')");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        JsBridge.getInstance().invoke("xm_jsbridge_showexpressback_" + positionId + "('click')");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The ad's own close event does not hide the container; only close() does that.
        JsBridge.getInstance().invoke("xm_jsbridge_showexpressback_" + positionId + "('close')");
    }
}
