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

public class BannerAdStyle1View extends AdBannerBase{

    public BannerAdStyle1View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @NonNull
    @Override
    public View getActionView() {
        return getDefaultButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_1;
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
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getExtraView() {
        return null;
    }
    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    protected TextView getDiscountTagView() {
        return rootView.findViewById(R.id.discount_tag);
    }
    @Nullable
    @Override
    public ViewGroup getShakeGroup() {
        return rootView.findViewById(R.id.fl_shake_group);
    }
    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }
    @Override
    protected void bindBannerRender() {
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
