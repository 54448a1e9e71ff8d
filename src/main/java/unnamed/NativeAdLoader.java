/*
 * Handles Sigmob native ads (ad type 1 in SigmobAdLoaderFactory), which aren't served. Each load
 * fails at once and hands over to the next loader, and show does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * Sigmob 广告类型 1（原生）：项目里没有 Sigmob 原生广告的调用，同 {@link AdLoaderType1}：记下原因并交给下一个加载器。
 */
public class NativeAdLoader extends AbstractSigmobBidLoader {
    public NativeAdLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                          AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        // The failure is reported before loadNext, the same order that KsAdType4Loader uses.
        onLoadFailed("sigmob native ads are not offered");
        loadNext();
    }

    @Override
    protected void showAd(Activity activity) {
    }
}
