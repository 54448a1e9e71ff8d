/*
 * Loads the first image URL of an ad into the ImageView given at construction, using the default
 * options from ImageOptionUtils. A null view, a null ad, or a missing or empty URL list leaves the
 * view untouched.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

import unnamed.AdData;

/**
 * 把广告的第一张图片加载进一个图片视图。
 */
public class BannerImageRenderer {

    private final ImageView imageView;

    public BannerImageRenderer(ImageView imageView) {
        this.imageView = imageView;
    }

    public void render(AdData<?> adData) {
        List<String> imageUrls = adData != null ? adData.getImageUrlList() : null;
        if (imageView != null && imageUrls != null && !imageUrls.isEmpty()) {
            ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageOptionUtils.getDefaultOption());
        }
    }
}
