package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeStyle2AdView extends AdBannerBase {


    public NativeStyle2AdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }


    @NonNull
    @Override
    public View getClickView() {
        return getDefaultButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_2;
    }

    @Override
    public TextView getDefaultButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    protected TextView getDiscountView() {
        return rootView.findViewById(R.id.discount_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return rootView.findViewById(R.id.fl_shake_group);
    }
    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

}
