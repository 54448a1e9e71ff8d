/*
 * Process-wide singleton that keeps ad display state behind one lock. It holds a map of keys under
 * monitoring and, per ad type, the set of resource ids already shown. saveResourceId also
 * remembers whether its latest call saw a repeat, and isClickSame reports that flag. So
 * isClickSame answers for the most recent save of any type, not for a given type.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 监控广告展示：展示开始到广告回报已展示之间登记监控；记录已展示过的素材，判断是否重复。
 */
public final class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    /**
     * Maps a monitor key to the id list passed at start; stopMonitor only checks whether the key
     * is present.
     */
    private final Map<String, ArrayList<String>> monitors = new HashMap<>();
    private final Map<String, Set<String>> resourceIds = new HashMap<>();
    private boolean lastResourceSame;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, ArrayList<String> ids) {
        monitors.put(key, ids);
    }

    /** 结束监控，返回此前是否在监控中。 */
    public synchronized boolean stopMonitor(String key) {
        return monitors.remove(key) != null;
    }

    /** 记下一类广告展示的素材 id，返回该素材是否已展示过。 */
    public synchronized boolean saveResourceId(String type, String resourceId) {
        Set<String> ids = resourceIds.get(type);
        if (ids == null) {
            ids = new HashSet<>();
            resourceIds.put(type, ids);
        }
        // HashSet.add returns false for an id already in the set, which sets the flag. A null id
        // is never stored and always counts as new. Example: saving "a" twice for one type returns
        // false, then true.
        lastResourceSame = resourceId != null && !ids.add(resourceId);
        return lastResourceSame;
    }

    /** 当前点击的是否是重复展示的素材。 */
    public synchronized boolean isClickSame() {
        return lastResourceSame;
    }
}
