package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

public class NativeAdStyle28Holder extends AdBannerBase {

    private final View marqueeView;

    public NativeAdStyle28Holder(Context context, ViewGroup adViewGroup) {
        super(context, adViewGroup);
        marqueeView = contentView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            AdMarqueeView adMarqueeView = (AdMarqueeView) marqueeView;
            adMarqueeView.setAdMarqueeViewStyle(3);
            int[] dotColors = new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41};
            int[] bgColors = new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC};

            adMarqueeView.setColors(dotColors, bgColors);
        }

    }

    @NonNull
    @Override
    public View getButton() {
        return contentView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public ImageView getAdTag() {
        return contentView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getTitle() {
        return contentView.findViewById(R.id.tv_ad_title);
    }


    @Override
    public TextView getDescription() {
        return contentView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return contentView.findViewById(R.id.close_btn);
    }


    @Override
    public ImageView getIcon() {
        return contentView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return contentView.findViewById(R.id.fl_ad_img);
    }


    @Override
    public TextView getButtonText() {
        return contentView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_28;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        AdViewRemover.removeView(marqueeView);
    }
}
