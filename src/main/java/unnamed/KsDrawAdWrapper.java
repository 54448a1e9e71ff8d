/*
 * Loads a Kuaishou draw video ad and, on show, puts its view into the container that the request
 * callback supplies. loadAd goes through runIfSdkReady, then requestDrawAd keeps the first
 * returned ad in drawAd. showAd needs that field, so it does nothing unless a load has succeeded
 * first. Load errors and empty results both pass control to the next loader and report a failure,
 * while click, show and play events are relayed to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

/**
 * 快手 Draw 视频广告（广告类型 5）：加载一条 Draw 广告，展示时把它的视图放进请求的广告容器。
 */
public class KsDrawAdWrapper extends AbstractKsBidLoader {

    /**
     * Set only by a successful load; while it is null, showAd has nothing to display.
     */
    private KsDrawAd drawAd;

    public KsDrawAdWrapper(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                           AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(this::requestDrawAd);
    }

    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "draw ad error " + code + " " + msg);
                loadNext();
                onLoadFailed(code + " " + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                // A null list, an empty list or a null first entry all count as no fill and take
                // the same path as an SDK error.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    onLoadFailed("no draw ad");
                    return;
                }
                // Only the first ad is kept; any further entries are dropped.
                drawAd = list.get(0);
                // The ad's media extra info goes to applyPlacementRequestId before adListener
                // hears of the load.
                applyPlacementRequestId(drawAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        // Without a container or a loaded ad, showing is skipped silently and no failure event is
        // sent.
        ViewGroup container = adRequestCallback != null ? adRequestCallback.getAdContainer() : null;
        if (drawAd == null || container == null) {
            return;
        }
        // The interaction listener is attached before the draw view is created and added, so it is
        // already in place when the view appears.
        drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError() {
                // A play error is recorded through showFailStat and then reported to adListener as
                // a failed show; the start of play has no handler.
                showFailStat("draw video play error");
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        });
        View drawView = drawAd.getDrawView(activity);
        // Old children are removed first, so the container holds only this draw view.
        container.removeAllViews();
        container.addView(drawView);
    }
}
