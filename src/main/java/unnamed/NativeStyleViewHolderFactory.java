package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 按广告位条目配置的样式号（PositionConfigItem.adStyle）创建横幅/信息流自渲染样式。
 * 样式号与布局名 ssdk_native_ad_style_N 一致；没有样式号的竖版视频样式用 {@link #STYLE_DRAW_VIDEO}。
 */
public class NativeStyleViewHolderFactory implements ViewHolderFactory {

    /** 竖版视频（draw）样式，布局 ssdk_video_draw_style_layout 不带样式号，号码在这里指定 */
    public static final int STYLE_DRAW_VIDEO = 100;

    @Override
    public AdView createViewHolder(int adViewType, Context context, ViewGroup viewGroup, AdData<?> adData) {
        switch (adViewType) {
            case 1:
                return new BannerAdStyle1View(context, viewGroup);
            case 2:
                return new NativeStyle2AdView(context, viewGroup);
            case 3:
                return new NewsNativeView(context, viewGroup);
            case 4:
                return new NativeMultiImageAdView(context, viewGroup);
            case 7:
                return new NativeAdStyle7Holder(context, viewGroup);
            case 15:
                return new AdStyle15View(context, viewGroup);
            case 21:
                return new NativeStyle21Holder(context, viewGroup);
            case 24:
                return new NativeAdStyle24Holder(context, viewGroup);
            case 25:
                return new NativeAdStyle25Holder(context, viewGroup);
            case 27:
                return new NewsStyle27Holder(context, viewGroup);
            case 28:
                return new NativeAdStyle28Holder(context, viewGroup);
            case 29:
                return new SsdkNativeAdStyle29View(context, viewGroup);
            case STYLE_DRAW_VIDEO:
                return new AdVideoDrawView(context, viewGroup);
            default:
                return null;
        }
    }
}
