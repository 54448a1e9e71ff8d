package com.telmeno.core.debug;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringDecoder;

@Keep
public class SceneadAppUtils {

    public static final String FILE_NAME_ANDROID_ID = StringDecoder.decode("");
    public static final String FILE_NAME_SECURITY_CONFIG = StringDecoder.decode("");
    private static final String ID_SP_LITERATOR = StringDecoder.decode("");

    public static final String SPLIT_KEY = StringDecoder.decode("");

    public static void changeDeviceId(String value) {
        if (!AdCoreContext.isDebug()) {
            return;
        }
        writeTextToFile(value, FILE_NAME_ANDROID_ID);
    }

    public static void changeSecurityConfig(String newGuid, String newCode) {
        if (!AdCoreContext.isDebug()) {
            return;
        }
        writeTextToFile(newGuid + SPLIT_KEY + newCode, FILE_NAME_SECURITY_CONFIG);
    }

    public static String[] readSecurityConfig(String pkgName) {
        if (!AdCoreContext.isDebug()) {
            return null;
        }
        String target = pkgName + ID_SP_LITERATOR;
        String securityConfigStr = FileUtil.read(AdCoreContext.getContext(), FILE_NAME_SECURITY_CONFIG);
        Pattern pattern = Pattern.compile(StringDecoder.decode("") + target + StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(securityConfigStr);
        if (matcher.find()) {
            String result = matcher.group();
            if (!TextUtils.isEmpty(result)) {
                result = result.replace("\n", "");
                String[] values = result.split(ID_SP_LITERATOR);
                if (values.length >= 2) {
                    return values[1].split(SPLIT_KEY);
                }
            }
        }
        return null;
    }

    private static void writeTextToFile(String data, String path) {
        if (!TextUtils.isEmpty(data)) {
            String key = AdCoreContext.getAppIdentifier() + ID_SP_LITERATOR;
            String idStr = FileUtil.read(AdCoreContext.getContext(), path);
            if (!TextUtils.isEmpty(idStr) && idStr.contains(key)) {
                idStr = idStr.replaceAll(StringDecoder.decode("") + key + StringDecoder.decode(""), key + data + "\n");
                FileUtil.write(AdCoreContext.getContext(), path, idStr);
            } else {
                FileUtil.writeAppend(AdCoreContext.getContext(), path, key + data, "\n");
            }
        }
    }
}
