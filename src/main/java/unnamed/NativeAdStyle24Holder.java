package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NativeAdStyle24Holder extends AdBannerBase {
    public NativeAdStyle24Holder(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @NonNull
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_24;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public View getCallToActionView() {
        return null;
    }

    @Override
    public TextView getBrandView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        return null;
    }
}
