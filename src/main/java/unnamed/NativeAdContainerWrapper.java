package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 腾讯广告专用容器
 */
public class NativeAdContainerWrapper implements AdView{
    protected final AdView delegate;
    protected final com.qq.e.ads.nativ.widget.NativeAdContainer container;

    public NativeAdContainerWrapper(AdView delegate) {
        this.delegate = delegate;
        ViewGroup delegateContainer = delegate.getContainer();
        container = new com.qq.e.ads.nativ.widget.NativeAdContainer(delegateContainer.getContext());
        if (delegateContainer.getParent() != null){
            ViewGroup parent = (ViewGroup) delegateContainer.getParent();
            int index = parent.indexOfChild(delegateContainer);
            parent.removeView(delegateContainer);
            parent.addView(container, index, delegateContainer.getLayoutParams());
        }
        container.addView(delegateContainer);
    }

    @Override
    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    @NonNull
    @Override
    public View getAdView() {
        return delegate.getAdView();
    }

    @Override
    public int getAdStyle() {
        return delegate.getAdStyle();
    }

    @Override
    public TextView getTitleView() {
        return delegate.getTitleView();
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) container;
    }

    @Override
    public ImageView getIconView() {
        return delegate.getIconView();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return delegate.getBannerContainer();
    }

    @Override
    public void bindAdData(AdData<?> adData) {
        delegate.bindAdData(adData);
    }

    @Override
    public View getRootView() {
        return delegate.getRootView();
    }

    @Override
    public void setShowClose(boolean showClose) {
        delegate.setShowClose(showClose);
    }

    @Override
    public TextView getDescriptionView() {
        return delegate.getDescriptionView();
    }

    @Override
    public ImageView getLogoView() {
        return delegate.getLogoView();
    }

    @Override
    public TextView getButtonView() {
        return delegate.getButtonView();
    }

    @Override
    public void setVisible(boolean isVisible) {
        delegate.setVisible(isVisible);
    }
}
