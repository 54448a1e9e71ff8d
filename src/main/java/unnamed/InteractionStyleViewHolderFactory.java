/*
 * Maps a style number to a new interstitial view for the given context and parent. The numbers 3,
 * 4 and 7 to 10 each have a view, and any other number gives null, which the caller must handle.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 按广告位条目配置的样式号创建插屏自渲染样式，样式号与布局名 ssdk_interction_style_N 一致。
 */
public class InteractionStyleViewHolderFactory implements ViewHolderFactory {

    @Override
    public AdView createViewHolder(int adViewType, Context context, ViewGroup viewGroup, AdData<?> adData) {
        // The adData argument is not read; only the number picks the view.
        switch (adViewType) {
            case 3:
                return new InteractionStyle3Holder(context, viewGroup);
            case 4:
                return new NativeInteractionStyle4Holder(context, viewGroup);
            case 7:
                return new CountdownInteractionView(context, viewGroup);
            case 8:
                return new StyleEightNativeView(context, viewGroup);
            case 9:
                return new InteractionStyle9View(context, viewGroup);
            case 10:
                return new InteractionStyle10Holder(context, viewGroup);
            default:
                return null;
        }
    }
}
