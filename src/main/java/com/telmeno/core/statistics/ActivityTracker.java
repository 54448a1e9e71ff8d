/*
 * Holds a synchronized set of activity page names whose display was reported, reached through a
 * public static instance field.
 */
package com.telmeno.core.statistics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 记录已上报展示的活动页名字
 */
public class ActivityTracker {
    public static ActivityTracker instance;
    public final Set<String> activities = Collections.synchronizedSet(new HashSet<>());
}
