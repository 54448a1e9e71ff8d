/*
 * Ad loader that keeps all of AdLoaderType4's construction and loading unchanged and overrides
 * only display, so showing an ad always goes through the inherited showNativeAd rendering path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

public class AdLoaderType12 extends AdLoaderType4 {

    public AdLoaderType12(Context context, AdSourceConfig sourceConfig,
                           PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener adListener,
                           AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfigItem, adListener, requestCallback, sessionId);
    }

    @Override
    protected void showAd(final Activity activity) {
       // The given Activity is not handed on; rendering works from whatever native ad state the
       // parent loader holds.
       showNativeAd();

    }

}
