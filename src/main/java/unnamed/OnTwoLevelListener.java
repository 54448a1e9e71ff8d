/*
 * Callback for a two-level refresh on a RefreshLayout; it answers with a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 二级刷新监听器
 */
public interface OnTwoLevelListener {
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
