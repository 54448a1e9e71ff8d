package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * Stand-in for SmartRefreshLayout 1.x's scrollable-view check (not served): a view that scrolls its own content is
 * asked as a whole, so the scroll-boundary search does not go into its children.
 */
final class ViewTouchUtils {
    private ViewTouchUtils() {
    }

    static boolean shouldSkipChildren(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }
}
