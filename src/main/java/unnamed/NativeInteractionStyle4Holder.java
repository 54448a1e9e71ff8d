package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRenderer;

public class NativeInteractionStyle4Holder extends BaseInteractionHolder {
    public NativeInteractionStyle4Holder(Context context, ViewGroup adViewGroup) {
        super(context, adViewGroup);
    }

    @Override
    public ImageView getBannerImage() {
        return contentView.findViewById(R.id.banner_2);
    }

    @NonNull
    @Override
    public View getButton() {
        return contentView.findViewById(R.id.btn);
    }

    @Override
    public TextView getButtonText() {
        return contentView.findViewById(R.id.btn);
    }

    @Override
    public TextView getTitle() {
        return contentView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTag() {
        return contentView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getDescription() {
        return contentView.findViewById(R.id.des);
    }

    @Override
    public ImageView getIcon() {
        return contentView.findViewById(R.id.little_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return contentView.findViewById(R.id.banner_container);
    }

    @Override
    public View getCloseButton() {
        return contentView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_4;
    }

    @Override
    protected int getViewType() {
        return 1;
    }

    @Override
    public TextView getCountdownText() {
        return contentView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public void bindAd(AdData<?> adData) {
        super.bindAd(adData);
        ImageView bannerImg = getBannerImage();
        if (bannerImg != null) {
            new BannerImageRenderer(bannerImg).render(adData);
        }

    }
}
