package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class InteractionStyle10Holder extends BaseInteractionHolder {

    public InteractionStyle10Holder(Context context, ViewGroup container) {
        super(context, container);
        Animation animation = new ScaleAnimation(
        0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);// 设置动画持续时间
        bottomButton.setAnimation(animation);
        animation.start();
    }

    // return the id of layout as interaction ad view.
    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_10;
    }

    @Override
    public TextView getDefaultButton() {
        return view.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getBottomButton() {
        return bottomButton;
    }

    @Override
    public TextView getTitleView() {
        return view.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return view.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getSubtitleView() {
        return view.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconView() {
        return view.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getCountdownText() {
        return view.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return view.findViewById(R.id.close_btn);
    }
    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return view.findViewById(R.id.advanced_view_container);
    }

    @Override
    protected int getStyle() {
        return 1;
    }

    private final TextView bottomButton;

    {
        bottomButton = view.findViewById(R.id.bottom_btn);
    }

    @Override
    public void bindAd(AdData<?> ad) {
        super.bindAd(ad);
        if(ad != null) {
            bottomButton.setText(ad.getBtnText());
        }
    }

}
