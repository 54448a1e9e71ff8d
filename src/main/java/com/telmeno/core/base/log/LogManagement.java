package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogManagement {

    private static final Set<LogConfigE> defaultLogConfigs = new HashSet<>();

    static {
        defaultLogConfigs.add(LogConfigE.USER_TAG);

        defaultLogConfigs.add(LogConfigE.AD_LOAD);
        defaultLogConfigs.add(LogConfigE.AUTO_AD_LOAD);

        defaultLogConfigs.add(LogConfigE.HIGH_ECPM);

        defaultLogConfigs.add(LogConfigE.AD_SOURCE);

        defaultLogConfigs.add(LogConfigE.AD_STATIST_LOG);

        defaultLogConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);

        defaultLogConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);

        defaultLogConfigs.add(LogConfigE.NET_REQUEST);

        defaultLogConfigs.add(LogConfigE.INNER_SENSORS_DATA);

        defaultLogConfigs.add(LogConfigE.WIND_CONTROL);

        defaultLogConfigs.add(LogConfigE.BEHAVIOR);

        defaultLogConfigs.add(LogConfigE.PUSH);

        defaultLogConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);

        defaultLogConfigs.add(LogConfigE.AD_CACHE_NOTIFY);

        defaultLogConfigs.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * Configs whose tags are suppressed; initEnableLog removes the given configs from it
     */
    private final Set<LogConfigE> mutedLogConfigs = new HashSet<>();

    public static LogManagement getInstance() {
        return InnerLogManagement.instance;
    }

    private static class InnerLogManagement {
        private static final LogManagement instance = new LogManagement();
    }

    /**
     * 初始化LOG
     * @param logConfigs
     */
    public void initEnableLog(LogConfigE[] logConfigs) {
        mutedLogConfigs.clear();
        mutedLogConfigs.addAll(defaultLogConfigs);
        if (logConfigs != null) {
            for (LogConfigE e : logConfigs) {
                mutedLogConfigs.remove(e);
            }
        }
    }

    /**
     * Whether the tag contains the value of any suppressed config
     * @param logTag
     */
    public boolean isMuted(String logTag) {
        if (logTag == null) {
            return false;
        }

        for (LogConfigE e : mutedLogConfigs) {
            if (logTag.contains(e.getValue())) {
                return true;
            }
        }
        return false;
    }

    private LogManagement() {
        mutedLogConfigs.addAll(defaultLogConfigs);
    }
}
