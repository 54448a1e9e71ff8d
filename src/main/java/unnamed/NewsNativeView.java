package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 新闻信息流资讯 原生信息流
 */

public class NewsNativeView extends AdBannerBase  {

    public NewsNativeView(Context context, ViewGroup root) {
        super(context,root);
    }

    @Override
    @NonNull
    public View getClickableView() {
        return getTitleView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_3;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdLogoView() {
        return null;
    }


    @Override
    protected void attachBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public TextView getBottomButton() {
        return null;
    }

}
