package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeStyle21Holder extends AdBannerBase {
    public NativeStyle21Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_21;
    }

    @NonNull
    @Override
    public View getBottomButton() {
        return getDefaultButton();
    }

    @Override
    public TextView getDefaultButton() {
        return view.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return view.findViewById(R.id.news_single_img);
    }

    @Override
    protected void loadBanner() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()) );
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return  null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        return view.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

}
