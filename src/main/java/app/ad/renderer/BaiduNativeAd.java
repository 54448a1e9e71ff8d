/*
 * Wraps one Baidu native response as the app's AdData: the text, icon and image getters read
 * straight from the response, and doRegister hands the container and its clickable views to the
 * response, so that the response's exposure and click reports become AdData's show and click
 * notifications. The page context may be given at construction or later through setContext.
 */
package app.ad.renderer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.AdEventListener;

import java.util.List;

import unnamed.AdData;
import unnamed.BaiduAdLoaderFactory;

/**
 * 百度自渲染广告的数据：标题、描述、图片、按钮，曝光与点击由广告对象回报。
 * 不带页面创建的（图文）广告，展示所在的页面在展示时由 {@link #setContext} 给出。
 */
public class BaiduNativeAd extends AdData<NativeResponse> {

    /**
     * May be null, because the two-argument constructor passes null and only setContext fills it
     * in afterwards.
     */
    private Context context;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, AdEventListener adEventListener) {
        super(nativeResponse, adEventListener);
        this.context = context;
    }

    public BaiduNativeAd(NativeResponse nativeResponse, AdEventListener adEventListener) {
        this(null, nativeResponse, adEventListener);
    }

    /** 展示所在的页面。 */
    public void setContext(Activity activity) {
        this.context = activity;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // True when the response says the ad needs an app download.
        return mNativeAdObj.isNeedDownloadApp();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public int getAdTag() {
        // Always 0 for this source.
        return 0;
    }

    @Override
    public String getSourceType() {
        return BaiduAdLoaderFactory.SOURCE_TYPE;
    }

    @Override
    public List<String> getImageUrlList() {
        return mNativeAdObj.getMultiPicUrls();
    }

    @Override
    public String getBtnText() {
        return DEFAULT_BTN_TEXT;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    /**
     * Left empty, since doRegister keeps no reference of its own that would need releasing.
     */
    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        mNativeAdObj.registerViewForInteraction(container, clickViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                // The response's exposure callback becomes the show notification, and its click
                // callback below becomes the click notification.
                notifyAdShow();
            }

            @Override
            public void onAdClick() {
                notifyAdClick();
            }
        });
    }
}
