/*
 * Order matters: the value comes first and the key is appended, so swapped arguments give a
 * different hash.
 */
package unnamed;

import com.telmeno.core.base.utils.device.Md5Utils;

/**
 * Sigmob 竞价通知的签名：值与应用密钥拼接后的 MD5。
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String appKey, String value) {
        return Md5Utils.MD5Encode(value + appKey);
    }
}
