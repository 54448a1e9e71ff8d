package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();

        if (null != resources) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * Converts dp to px.
     */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Converts px to dp.
     */
    public static int pxToDp(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }
}
