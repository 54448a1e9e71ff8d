/*
 * Callback for a load-more request, given the RefreshLayout it concerns.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
