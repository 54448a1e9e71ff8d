package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class AdVideoDrawView extends AdBannerBase {
    private int[] gradientColors = {0xFFF5454D, 0xFFC835F4};
    private int textColor = Color.parseColor(StringDecoder.decode(""));

    public AdVideoDrawView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    public void setGradientColors(int[] colors) {
        if (colors != null && colors.length > 1) {
            this.gradientColors = colors;
        } else if (colors != null && colors.length == 1) {
            this.gradientColors = new int[]{
                    colors[0],
                    colors[0],
            };
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @NonNull
    @Override
    public View getClickView() {
        return itemView.findViewById(R.id.click_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_video_draw_style_layout;
    }

    @Override
    public TextView getActionButton() {
        TextView textView = itemView.findViewById(R.id.ad_btn);
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(gradientDrawable);
        }
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return itemView.findViewById(R.id.ad_view_container);
    }

    @Override
    public TextView getTitleView() {
        return itemView.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getIconView() {
        return itemView.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getDescView() {
        return itemView.findViewById(R.id.ad_des);
    }

    @Override
    public ImageView getTagView() {
        return itemView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public View getInteractView() {
        return null;
    }

    @Override
    protected void setupRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getImageStyle());
        setRenderer(render);
    }

    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle() {
        return 2;
    }
}
