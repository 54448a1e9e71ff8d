package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * 横幅
 */

public class AdLoaderType23 extends PangleExpressBannerAd {
    public AdLoaderType23(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, adListener, requestCallback, sessionId);
        expressHeight = 45;
    }
}
