package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 在半透明的状态栏和导航栏后面放置着色视图。
 */
public class SystemBarTintHelper {

    /** 通过反射读取的系统属性值，用于判断是否显示导航栏 */
    private static String systemProperty;

    private boolean visible;

    private final SystemBarTintHelper.SystemBarConfig config;
    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;
    private View navBarView;
    private View statusBarView;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.lookup(""));
                Method method = clazz.getDeclaredMethod(StringDecoder.lookup(""), String.class);
                method.setAccessible(true);
                systemProperty = (String) method.invoke(null, StringDecoder.lookup(""));
            } catch (Throwable e) {
                systemProperty = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // 仅在API 19及以上读取半透明属性
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                statusBarTranslucent = a.getBoolean(0, false);
                navBarTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }

        config = new SystemBarTintHelper.SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        if (!config.hasNavBar()) {
            navBarTranslucent = false;
        }


        if (statusBarTranslucent) {
            initStatusBar(activity, decorViewGroup);
        }

        if (navBarTranslucent) {
            initNavBar(activity, decorViewGroup);
        }
    }


    private void initNavBar(Context context, ViewGroup parent) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        parent.addView(navBarView);
    }

    private void initStatusBar(Context context, ViewGroup parent) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (navBarTranslucent && !config.isNavigationAtBottom()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        parent.addView(statusBarView);
    }

    /**
     * 设置状态栏着色视图的颜色
     *
     * @param color 颜色
     * @see #setNavBarColor(int)
     */
    public void setStatusBarColor(int color) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置导航栏着色视图的颜色
     *
     * @param color 颜色
     * @see #setStatusBarColor(int)
     */
    public void setNavBarColor(int color) {
        if (navBarTranslucent) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setBarsColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    public void setBarsVisible(boolean visible) {
        this.visible = visible;
        if (statusBarTranslucent)
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (navBarTranslucent)
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static class SystemBarConfig {

        private static final String STATUS_BAR_HEIGHT_RES_NAME = StringDecoder.lookup("");
        private static final String NAV_BAR_HEIGHT_RES_NAME = StringDecoder.lookup("");
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = StringDecoder.lookup("");
        private static final String NAV_BAR_WIDTH_RES_NAME = StringDecoder.lookup("");
        private static final String SHOW_NAV_BAR_RES_NAME = StringDecoder.lookup("");
        private final boolean isPortrait;

        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean hasNavBar;
        private final boolean translucentStatus;
        private final boolean translucentNav;
        private final float smallestWidthDp;

        @SuppressLint("NewApi")
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }
    //返回主题中ActionBar的高度。
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarHeight(Context context) {
            int height = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return height;
        }

        /**
         * @param res  资源
         * @param name 要查找的尺寸名称
         * @return 尺寸像素值，找不到时为0
         */
        private int getDimenByName(Resources res, String name) {
            int resourceId = res.getIdentifier(name, StringDecoder.lookup(""), StringDecoder.lookup(""));
            return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        /**
         * 获取导航栏高度，按当前横竖屏选择资源。
         *
         * @param context 上下文
         * @return 导航栏高度，如果没有则为0
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarInDevice(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    String key = isPortrait ? NAV_BAR_HEIGHT_RES_NAME : NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
                    return getDimenByName(res, key);
                }
            }
            return result;
        }

        /**
         * 获取导航栏宽度。
         *
         * @param context 上下文
         * @return 导航栏宽度，如果没有则为0
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasNavBarInDevice(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    return getDimenByName(res, NAV_BAR_WIDTH_RES_NAME);
                }
            }
            return result;
        }

        /**
         * 按设备检查
         * @param context {@link Context}
         * @return 有导航栏返回{@code true}，否则{@code false}
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavBarInDevice(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES_NAME, StringDecoder.lookup(""), StringDecoder.lookup(""));
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);
                // 系统属性可覆盖资源中的值
                if (StringDecoder.lookup("").equals(systemProperty)) {
                    hasNav = false;
                } else if (StringDecoder.lookup("").equals(systemProperty)) {
                    hasNav = true;
                }
                return hasNav;
            }
            // 回退
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
            Resources res = activity.getResources();
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimenByName(res, StringDecoder.lookup(""));
            actionBarHeight = getActionBarHeight(activity);
            navBarHeight = readNavBarHeight(activity);
            navBarWidth = readNavBarWidth(activity);
            hasNavBar = (navBarHeight > 0);
            translucentStatus = translucentStatusBar;
            translucentNav = translucentNavBar;
        }

        /**
         * @return 最小宽度不小于600dp或处于竖屏时返回true
         */
        public boolean isNavigationAtBottom() {
            return smallestWidthDp >= 600 || isPortrait;
        }

        /**
         * 获取状态栏高度
         *
         * @return 状态栏高度，单位为像素
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * 是否有导航栏
         *
         * @return 有导航栏返回true，否则为false
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * 获取导航栏宽度
         *
         * @return 导航栏宽度，单位为像素
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * 获取导航栏高度
         *
         * @return 导航栏高度，单位为像素
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }
    }
}
