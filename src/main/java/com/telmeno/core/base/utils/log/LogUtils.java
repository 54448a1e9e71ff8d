package com.telmeno.core.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.utils.FileUtil;

import unnamed.StringDecoder;

public class LogUtils {
    private static boolean debugEnabled = false;
    private static final String tagPrefix = StringDecoder.decode("");
    public final static int MAX_LOG_CHAR_COUNT = 4 * 1000;
    public final static int MAX_PRINT_LINE = 4;

    private static String formatTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return StringDecoder.decode("");
        }
        if (tag.startsWith(tagPrefix)) {
            return tag;
        }
        return StringDecoder.decode("")+tag;
    }

    private static boolean isLoggable(String tag) {
        if (debugEnabled) {
            LogManagement man = LogManagement.getInstance();
            return ! man.isMuted(tag);
        }
        return false;
    }

    public static boolean isLogEnable() {
        return debugEnabled;
    }

    public static void logd(String tag, String content) {
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (content == null) {
                return;
            }
            int i = 0;
            if (content.length() > MAX_LOG_CHAR_COUNT) {
                while (content.length() > MAX_LOG_CHAR_COUNT && i <= MAX_PRINT_LINE) {
                    Log.d(tag, content.substring(0, MAX_LOG_CHAR_COUNT));
                    content = content.substring(MAX_LOG_CHAR_COUNT);
                    i++;
                }
            }
            Log.d(tag, content);
        }
    }

    public static void logd(String tag, String msg, Throwable tr) {
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                return;
            }
            Log.d(tag, msg, tr);
        }
    }
    public static void loge(String tag, Throwable t) {
        if (isLoggable(tag)) {
            String msg = t.getMessage();
            if (msg == null) {
                t.printStackTrace();
            } else {
                loge(tag, msg);
            }
        }
    }
    public static void loge(String tag, String content) {
        loge(tag, content, false);
    }
    public static void loge(String tag, String content, boolean saveFile) {
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (content == null) {
                return;
            }
            Log.e(tag, content);
            if (saveFile)
            {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, StringDecoder.decode("")+ tag + StringDecoder.decode("")+ content+"\r\n");
            }
        }
    }
    public static void logi(String tag, String content) {
        logi(tag, content, false);
    }
    public static void logiArea(String tag, String msg) {
        String content = StringDecoder.decode("");
        logi(tag, content, false);
        logi(tag, StringDecoder.decode(""));
        logi(tag, StringDecoder.decode("")+msg);
        logi(tag, StringDecoder.decode(""));
        logi(tag, content);
    }
    public static void logi(String tag, String content, boolean saveFile) {
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (content == null) {
                return;
            }
            int i = 0;
            if (content.length() > MAX_LOG_CHAR_COUNT) {
                while (content.length() > MAX_LOG_CHAR_COUNT && i <= MAX_PRINT_LINE) {
                    Log.i(tag, content.substring(0, MAX_LOG_CHAR_COUNT));
                    content = content.substring(MAX_LOG_CHAR_COUNT);
                    i++;
                }
            }
            Log.i(tag, content);
            if (saveFile)
            {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, StringDecoder.decode("")+ tag + StringDecoder.decode("")+ content+"\r\n");
            }
        }
    }

    public static void logv(String tag, String content) {
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (content == null) {
                return;
            }
            int i = 0;
            if (content.length() > MAX_LOG_CHAR_COUNT) {
                while (content.length() > MAX_LOG_CHAR_COUNT && i <= MAX_PRINT_LINE) {
                    Log.v(tag, content.substring(0, MAX_LOG_CHAR_COUNT));
                    content = content.substring(MAX_LOG_CHAR_COUNT);
                    i++;
                }
            }
            Log.v(tag, content);
        }
    }

    public static void logw(String tag, String content) {
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (content == null) {
                return;
            }
            Log.w(tag, content);
        }
    }

    public static void setDebug(boolean isDebug) {
        debugEnabled = isDebug;
    }

    public static WriteLogger saveLocal(@Nullable String fileName) {
        WriteLogger writeLogger = new WriteLogger(fileName);
        return writeLogger;
    }
}
