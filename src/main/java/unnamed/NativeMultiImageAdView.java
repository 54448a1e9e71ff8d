package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class NativeMultiImageAdView extends AdBannerBase {

    public NativeMultiImageAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    private void loadImages(LinearLayout line, List<String> imageUrls) {
        if (imageUrls!= null && !imageUrls.isEmpty()) {
            for (int i = 0; i < line.getChildCount(); i++) {
                ImageView imageView = (ImageView) line.getChildAt(i);
                if (i < imageUrls.size()) {
                    AdViewRemover.showView(imageView);
                    ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView, ImageOptionUtils.getDefaultOption());
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            AdViewRemover.showView(line);
        } else {
            AdViewRemover.hideView(line);
        }
    }

    /* Banner*/
    @NonNull
    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    /* 自渲染 */
    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_4;
    }
    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public void bindData(AdData<?> adData) {
        super.bindData(adData);
        LinearLayout image_container = rootView.findViewById(R.id.multiple_img_container);
        if (image_container != null) {
            loadImages(image_container, adData.getImageUrlList());
        }
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }
}
