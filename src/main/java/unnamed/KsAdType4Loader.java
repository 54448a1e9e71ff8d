/*
 * Handles Kuaishou ad types that aren't served: every load fails at once and passes control to the
 * next loader. Types 9, 10 and 11 subclass it unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * 快手广告类型 4：此处不提供这种广告，同 {@link AdLoaderType1}：记下原因并交给下一个加载器。
 */
public class KsAdType4Loader extends AbstractKsBidLoader {
    public KsAdType4Loader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                           AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        // The message carries the configured ad type, or -1 when there is no position config. The
        // failure is reported before loadNext, so listeners learn why this source was skipped.
        onLoadFailed("ks ad type " + (positionConfig != null ? positionConfig.getAdType() : -1) + " is not offered");
        loadNext();
    }

    /**
     * There is nothing to show, since loadAd never produces an ad.
     */
    @Override
    protected void showAd(Activity activity) {
    }
}
