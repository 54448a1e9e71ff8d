package unnamed;

import android.content.Context;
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
 *  插屏 Type9 新样式
 */
public class InteractionStyle9View extends BaseInteractionHolder {

    private TextView bottomButton;

    public InteractionStyle9View(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Endless rotation of the light view
        View luckyView = rootView.findViewById(R.id.fo_light);
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(6000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        luckyView.startAnimation(animation);

        // Pulsing bottom button
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);

        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    // 倒计时
    public static class CountdownTextUpdater extends TextViewHolder {
        CountdownTextUpdater(TextView countdownText) {
            super(countdownText);
        }

        @Override
        public void onTick(int count) {
            TextView countdownTextView = getTextView();
            if (countdownTextView != null) {
                if (count > 0) {
                    countdownTextView.setText(
                        String.format(StringDecoder.lookup(""),
                            count));
                } else {
                    countdownTextView.setText(StringDecoder.lookup(""));
                }
            }
        }
    }

    @Override
    protected void setupCountdown() {
        TextView countdownText = getCountdownText();
        setCountdownUpdater(new CountdownTextUpdater(countdownText));
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomButton;
    }

    @Override
    public TextView getCountdownText() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    /* 插屏 */
    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_9;
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public TextView getCtaView() {
        return bottomButton;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    /* 插屏 */
    @Override
    public void bindData(final AdData<?> adData) {
        super.bindData(adData);
        // 底部按钮
        String btn_text = adData.getBtnText();
        if (bottomButton != null && btn_text != null && btn_text.length() > 2) {
            String handledBtnText = adData.getBtnText().replaceAll(
                StringDecoder.lookup(""),
                StringDecoder.lookup(""));
            if (handledBtnText.lastIndexOf("\n") == (handledBtnText.length() - 1)) {
                handledBtnText = handledBtnText.substring(0, handledBtnText.length() - 1);
            }
            bottomButton.setText(handledBtnText);
        }
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public int getAdStyle() {
        return 1;
    }
}
