/*
 * Static helpers for statistics data. One copies JSON properties from one object into another. One
 * returns the trimmed device model. Two map a display's width and height to the natural
 * orientation.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据工具：合并属性、设备型号、自然方向的屏幕宽高
 */
public class StatisticsDataAUtils {

    /** 把 source 的每个属性写入 dest（同名属性以 source 为准） */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        // A null source or null dest leaves dest unchanged.
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                // A key that fails to copy is logged and skipped, and the rest of the keys are
                // still copied.
                e.printStackTrace();
            }
        }
    }

    public static String getDeviceModel() {
        // Returns an empty string when the platform gives no model, so callers never get null.
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** 自然方向（竖屏 0/180 度）下的屏幕宽度 */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Example: rotation 90 with width 1920 and height 1080 gives 1080, the natural-orientation
        // width.
        return isNaturalRotation(rotation) ? width : height;
    }

    /** 自然方向（竖屏 0/180 度）下的屏幕高度 */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isNaturalRotation(rotation) ? height : width;
    }

    private static boolean isNaturalRotation(int rotation) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }
}
