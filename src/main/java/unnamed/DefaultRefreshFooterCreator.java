/*
 * A factory that builds the load footer for a refresh layout.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull LoadFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
