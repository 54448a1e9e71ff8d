package unnamed;

import androidx.annotation.NonNull;

/**
 * 广告过滤器
 */
public interface AdFilter {
    boolean accept(@NonNull BannerStyleBuilder styleBuilder);
}
