package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.TextViewHolder;

/**
 * 插屏广告样式，带旋转光效、缩放按钮和倒计时
 */
public class CountdownInteractionView extends BaseInteractionHolder{

    private TextView adButton;

    public CountdownInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        View lightView = rootView.findViewById(R.id.light_bg);
        if (lightView != null) {
            RotateAnimation lightAnima = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            lightAnima.setDuration(3000);
            lightAnima.setRepeatCount(Animation.INFINITE);
            lightAnima.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(lightAnima);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            ScaleAnimation scaleAnima = new ScaleAnimation(0.7f, 1.05F, 0.7f, 1.05F,
                    Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnima.setRepeatMode(Animation.REVERSE);
            scaleAnima.setRepeatCount(Animation.INFINITE);
            scaleAnima.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnima.setDuration(200);
            adButton.setAnimation(scaleAnima);
            scaleAnima.start();
        }
    }

    public static class CountdownTextListener extends TextViewHolder{

        CountdownTextListener(TextView textView) {
            super(textView);
        }

        @Override
        public void onTick(int countdownSeconds) {
            TextView countdownView = getTextView();
            if (countdownView != null) {
                countdownView.setText(Html.fromHtml(String.format(StringDecoder.lookup(""), countdownSeconds)));
            }
            if (countdownSeconds < 0) {
                AdViewRemover.remove(countdownView);
            }
        }
    }

    @Override
    protected void startCountdown() {
        setCountdownListener(new CountdownTextListener(getCountdownView()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_7;
    }

    @NonNull
    @Override
    public View getClickView() {
        return adButton;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.countdown_tv);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDefaultButton() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
    @Override
    protected int getRenderType() {
        return 1;
    }
}
