package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把视图从它的父视图中移除。
 */
public final class AdViewRemover {

    private AdViewRemover() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
