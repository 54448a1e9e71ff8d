package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsStyle27Holder extends AdBannerBase{


    public NewsStyle27Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public @NonNull
    View getClickView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_27;
    }

    @Override
    protected void initRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        setBannerRender(render);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }
    @Override
    public ImageView getExtraIcon() {
        return null;
    }
    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getBtnTextView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }
}
