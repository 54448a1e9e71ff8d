/*
 * Static key-to-text map, null until init, which replaces it with an empty HashMap.
 */
package com.telmeno.core.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计 key 到展示文字的对照表
 */
public class StatisticsKeyMap {
    public static Map<String, String> keyMap;

    public static void init() {
        keyMap = new HashMap<>();
    }
}
