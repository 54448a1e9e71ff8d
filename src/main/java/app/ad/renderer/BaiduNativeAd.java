package app.ad.renderer;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.AdEventListener;

/**
 * 百度自渲染广告（图文）的数据；展示所在的页面在展示时由 {@link #setContext} 给出。
 */
public class BaiduNativeAd extends BaiduNativeAd2 {

    public BaiduNativeAd(NativeResponse nativeResponse, AdEventListener adEventListener) {
        super(null, nativeResponse, adEventListener);
    }
}
