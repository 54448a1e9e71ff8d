package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

public class SceneSplashAdView extends AdBannerBase {
    private CircleProgressView2 progressView;
    private ValueAnimator animator;
    private View closeButton;
    private ImageView backgroundImage;

    public SceneSplashAdView(Context context, ViewGroup containerView) {
        super(context, containerView);
    }

    protected Bitmap blurBitmap(Context context, Bitmap sourceBitmap) {
        RenderScript renderScript = null;
        try {
            Bitmap finalBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            renderScript = RenderScript.create(context.getApplicationContext());
            Allocation in = Allocation.createFromBitmap(renderScript, sourceBitmap);
            Allocation out = Allocation.createFromBitmap(renderScript, finalBitmap);

            //Intrinsic Gausian blur filter
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            theIntrinsic.setRadius(5f);
            theIntrinsic.setInput(in);
            theIntrinsic.forEach(out);
            out.copyTo(finalBitmap);

            Canvas c = new Canvas(finalBitmap);
            c.drawColor(Color.parseColor(StringDecoder.decode("DgkABAYPAAEB")));
            return finalBitmap;
        } catch (Exception e) {
        } finally {
            if (renderScript != null)
                renderScript.destroy();
        }
        return null;
    }

    public void releaseAnimator(){
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    protected void adjustImageAndStart() {
        if (rootView != null) {
            float parentRatio = rootView.getMeasuredHeight() * 1.0f / rootView.getMeasuredWidth();
            boolean replaceBlur = (parentRatio > 16f / 9f);
            if (replaceBlur) {
                AdViewRemover.show(backgroundImage);
            } else {
                AdViewRemover.hide(backgroundImage);
            }
        }
        if (animator != null) {
            animator.start();
        }
    }

    protected void showAdLayout() {
        ViewGroup bannerRootView = getBannerContainer();
        View adLayout = rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        adLayout.setVisibility(View.VISIBLE);
        //等待布局测量完成后再调整背景图
        bannerRootView.post(new Runnable() {
            @Override
            public void run() {
                adjustImageAndStart();
            }
        });
    }

    @NonNull
    @Override
    public View getAdLayout() {
        return rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_splash_style_layout_1;
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public void bind(AdData<?> data) {
        progressView = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = progressView.getContext();
        int closeProgressWidth = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context,R.color.ssdk_splash_style_close_progress_color));
        progressView.setProcessWidth(closeProgressWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int halfPadding = (int) (closeProgressWidth / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(halfPadding,halfPadding,halfPadding,halfPadding);
            closeButton.setLayoutParams(layoutParams);
        }

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                progressView.setProgress(progress);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closeButton.performClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.bind(data);
        progressView.setAnimator(animator);
        showAdLayout();
    }

    @Override
    public View getCloseButton() {
        return closeButton;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    protected void setupBannerRender() {
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer()){
            @Override
            protected void onImageLoaded(Bitmap bitmap, ImageView target) {
                super.onImageLoaded(bitmap, target);
                Bitmap newBitmap = blurBitmap(target.getContext(), bitmap);
                if (newBitmap != null) {
                    backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    backgroundImage.setImageBitmap(newBitmap);
                } else {
                    AdViewRemover.hide(backgroundImage);
                }
            }
        };
        bannerRender.setRadiusMode(1);
        applyBannerRender(bannerRender);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
