/*
 * Static helpers that accept null. show and hide switch a view between VISIBLE and GONE, and the
 * three remove variants detach a view from its parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把视图从它的父视图中移除，或显示、隐藏视图；视图可为 null。
 */
public final class AdViewRemover {

    private AdViewRemover() {
    }

    public static void removeFromParent(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void remove(View view) {
        removeFromParent(view);
    }

    public static void removeView(View view) {
        removeFromParent(view);
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }
}
