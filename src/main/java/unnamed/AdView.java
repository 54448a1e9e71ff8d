/*
 * Declares the views that an ad style exposes by role: title, description, icon, logo, button and
 * containers. It also declares the calls that bind ad data and that switch visibility, enabled
 * state and the close control.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 自渲染广告的样式视图（原生广告数据交给它展示）。
 */
public interface AdView {

    void setEnabled(boolean enabled);

    /** 点击区域 */
    @NonNull
    View getAdView();

    int getAdStyle();

    TextView getTitleView();

    /** 广告最外层的视图 */
    <T extends ViewGroup> T getContainer();

    ImageView getIconView();

    /** 大图或视频的容器 */
    ViewGroup getBannerContainer();

    void bindAdData(AdData<?> adData);

    View getRootView();

    void setShowClose(boolean showClose);

    TextView getDescriptionView();

    ImageView getLogoView();

    TextView getButtonView();

    void setVisible(boolean isVisible);
}
