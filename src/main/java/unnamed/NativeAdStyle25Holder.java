/*
 * View holder for one native ad layout style that maps AdBannerBase's view slots to views in
 * ssdk_native_ad_style_25. Only the banner container, action button, ad tag and title exist in it;
 * the description, icon and subtitle getters return null. setupBannerRender hands the banner
 * container to an AdvancedBannerRender together with a corner size taken from resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle25Holder extends AdBannerBase {

    public NativeAdStyle25Holder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_25;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The banner image is drawn into this container, which is also what setupBannerRender
        // passes to the renderer.
        return view.findViewById(R.id.news_single_img);
    }

    @Override
    public View getActionButton() {
        return view.findViewById(R.id.iv_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return view.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return view.findViewById(R.id.news_title);
    }

    /**
     * This layout has no description, icon or subtitle, so these three getters return null and
     * callers must handle that.
     */
    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }

    @Override
    protected void setupBannerRender() {
        // getDimensionPixelSize converts the ad_style_15_corner dimension to whole pixels before
        // it reaches the renderer.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),view.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
}
