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

/**
 *
 * 弹窗立即领取按钮放大闪动
 */

public class StyleEightNativeView extends BaseInteractionHolder {
    private final TextView bottomButton;

    public StyleEightNativeView(Context context, ViewGroup root) {
        super(context, root);
        bottomButton =  rootView.findViewById(R.id.bottom_btn);
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        AccelerateDecelerateInterpolator scaleInterpolator = new AccelerateDecelerateInterpolator();
        animation.setInterpolator(scaleInterpolator);
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    @NonNull
    public View getClickableView() {
        return getBottomButton();
    }

    @Override
    public TextView getCountdownText() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_8;
    }

    @Override
    protected int getRenderType() {
        return 1;
    }

    @Override
    public TextView getBottomButton() {
        return bottomButton;
    }

    @Override
    public ImageView getAdLogoView() {
        return null;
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
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }
}
