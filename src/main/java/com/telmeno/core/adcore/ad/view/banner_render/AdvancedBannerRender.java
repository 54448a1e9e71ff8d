/*
 * Fills a container with an ad's content. On each render it empties the container, applies
 * optional rounded-corner clipping, and then either adds the ad's advanced view or, failing that,
 * an ImageView. The ImageView is filled asynchronously from the first image URL. The image scale
 * type comes from imageStyle and the corner shape from cornerPx and radiusMode, both set before
 * rendering. Subclasses can override onImageLoaded to change how the bitmap is applied.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.AdData;
import unnamed.AdViewRemover;

/**
 * 把广告的大图或视频画进横幅容器：有视频视图时放入视频，否则加载第一张图片。
 */
public class AdvancedBannerRender {

    /** 图片在容器中的缩放方式：0 拉伸铺满，1 完整显示，2 裁剪铺满 */
    @IntDef({0, 1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageStyle {
    }

    protected final ViewGroup container;
    private final int cornerPx;
    /**
     * Starts at 0, which maps to FIT_XY in render.
     */
    private int imageStyle;
    /** 圆角方式：0 四角，1 只有上方两角 */
    private int radiusMode;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int cornerPx) {
        this.container = container;
        this.cornerPx = cornerPx;
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setRadiusMode(int radiusMode) {
        this.radiusMode = radiusMode;
    }

    public void render(AdData<?> adData) {
        if (container == null || adData == null) {
            return;
        }
        // Clears the previous ad first, so repeated render calls replace the content rather than
        // stacking views.
        container.removeAllViews();
        clipCorners();
        View advancedView = adData.getAdvancedView();
        if (advancedView != null) {
            // addView throws for a child that still has a parent, so the view is handed to
            // AdViewRemover first. The method returns early, so image URLs are ignored when a view
            // exists.
            AdViewRemover.removeFromParent(advancedView);
            container.addView(advancedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        List<String> imageUrls = adData.getImageUrlList();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        ImageView imageView = new ImageView(container.getContext());
        // A value of 1 gives FIT_CENTER and 2 gives CENTER_CROP; 0 and any other value fall
        // through to FIT_XY.
        imageView.setScaleType(imageStyle == 1 ? ImageView.ScaleType.FIT_CENTER
                : imageStyle == 2 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the first URL is loaded. The ImageView is already in the container and stays empty
        // until the callback delivers a non-null bitmap.
        ImageLoader.getInstance().loadImage(imageUrls.get(0), ImageOptionUtils.getDefaultOption(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            onImageLoaded(loadedImage, imageView);
                        }
                    }
                });
    }

    /**
     * Hook that receives the loaded bitmap and the view created in render; the default
     * implementation just sets the bitmap.
     */
    protected void onImageLoaded(Bitmap bitmap, ImageView target) {
        target.setImageBitmap(bitmap);
    }

    private void clipCorners() {
        if (cornerPx <= 0) {
            return;
        }
        // The provider reads radiusMode when the outline is computed, so a changed mode applies
        // the next time the outline is updated.
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Radius mode 1 extends the outline one radius below the view, so the bottom
                // rounded corners fall outside and only the top corners look rounded. Example:
                // height 200 with radius 16 gives an outline 216 tall.
                int extra = radiusMode == 1 ? cornerPx : 0;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + extra, cornerPx);
            }
        });
        container.setClipToOutline(true);
    }
}
