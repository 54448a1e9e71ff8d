/*
 * Gives Kuaishou ad type 11 a loader that inherits KsAdType4Loader unchanged. Loading reports the
 * type as not offered and hands over to the next loader, and showing does nothing; the constructor
 * only forwards its arguments.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * 快手广告类型 11：此处不提供这种广告，同 {@link KsAdType4Loader}。
 */
public class KsAdType11Loader extends KsAdType4Loader {
    public KsAdType11Loader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                           AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
    }
}
