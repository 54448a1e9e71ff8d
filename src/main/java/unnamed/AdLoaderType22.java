/*
 * Gives ad type 22 its own loader class; all of its behaviour comes from AdLoaderType1, since it
 * adds no fields and overrides nothing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

/**
 * 穿山甲广告类型 22：此处不提供这种广告，同 {@link AdLoaderType1}：记下原因并交给下一个加载器。
 */
public class AdLoaderType22 extends AdLoaderType1 {
    /**
     * Passes every argument unchanged to the AdLoaderType1 constructor, in the same order, so all
     * setup happens there.
     */
    public AdLoaderType22(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                          AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
    }
}
