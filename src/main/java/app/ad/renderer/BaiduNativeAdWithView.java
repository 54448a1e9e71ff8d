/*
 * Adds nothing to BaiduNativeAd but a type of its own, and offers only the constructor that takes
 * a context.
 */
package app.ad.renderer;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.AdEventListener;

/**
 * 交给样式视图展示的百度自渲染广告数据（信息流与插屏用）。
 */
public class BaiduNativeAdWithView extends BaiduNativeAd {

    public BaiduNativeAdWithView(Context context, NativeResponse nativeResponse, AdEventListener adEventListener) {
        super(context, nativeResponse, adEventListener);
    }
}
