/*
 * Makes session ids: a random UUID with its four dashes removed, leaving 32 hex characters.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

public class SceneUtil {

    /** 新的会话 id，用于把同一次广告流程的统计串起来 */
    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
