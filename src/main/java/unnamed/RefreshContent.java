/*
 * Contract for the content view inside a refresh layout. It is wired to the layout kernel and to
 * the fixed header and footer, and it follows the spinner offset. It reports whether a refresh or
 * a load-more may start, and it exposes its view and its scrollable view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {

    void setUpComponent(RefreshLayoutApi kernel, View fixedHeader, View fixedFooter);

    void onActionDown(MotionEvent e);

    void moveSpinner(int spinner, int headerTranslationViewId, int footerTranslationViewId);

    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    boolean canRefresh();

    @NonNull
    View getView();

    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);

    boolean canLoadMore();

    @NonNull
    View getScrollableView();

    void setEnableLoadMoreWhenContentNotFull(boolean enable);
}
