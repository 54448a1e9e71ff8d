/*
 * Adapts a Toutiao self-rendered ad to AdData. Its getters read title, description, source, icon,
 * images and button text from the SDK object, and the source type comes from the loader that
 * produced the ad. doRegister hands the container and the click views to the SDK and turns its
 * show and click callbacks into notifyAdShow and notifyAdClick.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告的数据：标题、描述、图片、按钮，展示与点击由广告对象回报。
 */
public class ToutiaoNativeAdWrapper extends AdData<TTNativeAd> {

    private final AdLoader loader;

    public ToutiaoNativeAdWrapper(TTNativeAd nativeAd, AdEventListener adEventListener, AdLoader loader) {
        super(nativeAd, adEventListener);
        this.loader = loader;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Only the download interaction type counts as an app ad; every other type returns false.
        return mNativeAdObj.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj.getIcon();
        // An ad without an icon gives null here.
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getSourceType() {
        return loader.getSourceName();
    }

    @Override
    public List<String> getImageUrlList() {
        // The image URLs are copied into a new list on each call, in the SDK's order.
        List<String> urls = new ArrayList<>();
        for (TTImage image : mNativeAdObj.getImageList()) {
            urls.add(image.getImageUrl());
        }
        return urls;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    /**
     * Left empty, so nothing set up by doRegister is undone here.
     */
    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // The listener is created on each registration, so show and click reports follow the
        // latest container and click views.
        mNativeAdObj.registerViewForInteraction(container, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
