package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations must return a non-null header built for the given layout.
 */
public interface DefaultRefreshHeaderCreator {

    /**
     * Creates a header view for the given refresh layout.
     *
     * @param context for the creation of the view.
     */
    @NonNull
    RefreshHeader createRefreshHeader(
        @NonNull Context context,
        @NonNull RefreshLayout layout
    );
}
