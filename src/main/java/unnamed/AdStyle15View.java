package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class AdStyle15View extends AdBannerBase {
    public AdStyle15View(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @NonNull
    @Override
    public View getClickView() {
        return getActionButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_15;
    }

    @Override
    public TextView getActionButton() {
        return itemView.findViewById(R.id.tv_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return itemView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return itemView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescView() {
        return itemView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return null;
    }

    @Override
    public View getInteractView() {
        return null;
    }

    @Override
    protected void setupRender() {
        setRenderer(new AdvancedBannerRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
}
