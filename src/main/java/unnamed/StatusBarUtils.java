package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils {
    private static int statusBarHeight = -1;

    private static int getFallbackHeight() {
        return DensityUtils.dpToPx(36);
    }

    private static int getResourceStatusBarHeight(Resources res) {
        int statusBarHeight = -1;
        int resId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (resId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resId);
        }
        return statusBarHeight;
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorView.getSystemUiVisibility());
        }
    }

    public static int getStatusBarHeight(Resources res) {
        if (res == null) {
            return getFallbackHeight();
        }
        if (statusBarHeight <= 0) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                int resId = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getResourceStatusBarHeight(res);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = getFallbackHeight();
        }
        return statusBarHeight;
    }

    public static void applyStatusBarHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
    }


    /**
     * @param lightStatusBar 为 true 时在 6.0 及以上启用浅色状态栏
     * @param color       6.0 及以上的状态栏颜色
     * @param colorLegacy 4.4 至 6.0 以下的状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean lightStatusBar, int color, int colorLegacy) {
        Window window = activity.getWindow();
        int systemVersion = Build.VERSION.SDK_INT;
        if (systemVersion >= Build.VERSION_CODES.LOLLIPOP) {  //5.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (systemVersion >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(color);
                if (lightStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorLegacy);
            }

        } else if (systemVersion >= Build.VERSION_CODES.KITKAT) {  //4.4-5.0
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintHelper helper = new SystemBarTintHelper(activity);
                helper.setBarsVisible(true);
                helper.setBarsColor(colorLegacy);
            } catch (Exception e) {
            }
        }

    }

    public static void setStatusBarTransparent(Activity activity, boolean isFull) {
        if (activity == null) {
            return;
        }
        boolean isDark = !isFull;
        setStatusBarColor(activity, isDark, Color.TRANSPARENT, isDark ? Color.argb(51,0,0,0) : Color.TRANSPARENT);
    }

    public static void setFullScreen(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//19一下
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
