/*
 * Adapts a GDT self-rendered ad to AdData. Title, description, icon and image getters read the SDK
 * object, while source, tag, button text and advanced view have fixed answers. Exposure and click
 * events from the SDK are routed to notifyAdShow and notifyAdClick. Binding happens in doRegister,
 * once the ad view sits inside a NativeAdContainer.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

/**
 * 广点通自渲染广告的数据：标题、描述、图片，点击视图绑定在包着广告视图的广点通容器里，曝光与点击由广告对象回报。
 */
public class NativeAdWrapper extends AdData<NativeUnifiedADData> {

    /** 视频广告的声音设置（未设置时为 null）；这里的样式只画图片，不做视频视图。 */
    private final VideoOption videoOption;
    private final String positionId;
    private final String sourceType;
    private final String codeId;

    public NativeAdWrapper(NativeUnifiedADData adData, VideoOption videoOption, String positionId, String sourceType,
                           String codeId, AdEventListener adEventListener) {
        super(adData, adEventListener);
        this.videoOption = videoOption;
        this.positionId = positionId;
        this.sourceType = sourceType;
        this.codeId = codeId;
        // The event listener is set in the constructor, so exposures and clicks are relayed for
        // the wrapper's whole life without a separate call.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }
        });
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    /**
     * No source name is offered, so callers get null; the tag is fixed at 0 and the button always
     * shows DEFAULT_BTN_TEXT.
     */
    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public List<String> getImageUrlList() {
        return mNativeAdObj.getImgList();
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
     * There is nothing to undo here, because doRegister keeps no state of its own after binding.
     */
    @Override
    public void unRegisterView() {
    }

    /** 广点通只认它自己的容器：从广告视图向上找到包着它的 NativeAdContainer 再绑定。 */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // The search starts at the container itself, so a container that already is a
        // NativeAdContainer is bound directly.
        ViewParent parent = container;
        while (parent != null && !(parent instanceof NativeAdContainer)) {
            parent = parent.getParent();
        }
        // Without such an ancestor the ad stays unbound, and only a warning naming the position
        // and code IDs is logged.
        if (parent == null) {
            LogUtils.logw(null, "no GDT container around the ad view of " + positionId + " " + codeId);
            return;
        }
        mNativeAdObj.bindAdToView(container.getContext(), (NativeAdContainer) parent, null, clickViewList);
    }
}
