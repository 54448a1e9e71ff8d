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

public class NativeAdStyle7Holder extends AdBannerBase {


    public NativeAdStyle7Holder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getAdButton() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }



    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_7;
    }



    @Override
    public TextView getAdButtonText() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getIconNameText() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getTagImage() {
        return rootView.findViewById(R.id.iv_tag);
    }


    @Override
    public TextView getTitleText() {
        return rootView.findViewById(R.id.tv_ad_title);
    }


    @Override
    public ImageView getAdIconImage() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getAuxImage() {
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getShakeGroup() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
