package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    /**
     * 创建广告View
     */
   public AdView createViewHolder(int adViewType, Context context, ViewGroup viewGroup, AdData<?> adData);
}
