package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdRequestCallback;

public class AdLoaderType1 extends BaseFullScreenAd {
    public AdLoaderType1(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, com.telmeno.core.adcore.core.AdEventListener adEventListener, AdRequestCallback requestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, adEventListener, requestCallback, sessionId);
    }

    @Override
    protected void loadAd() {
        onLoadFailed(StringDecoder.decode(""));
        loadNext();
    }

    @Override
    protected void showAd(Activity activity) {
    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }


}
