package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

/**
 * ecpm 的按天汇总与持久化逻辑。根据 AdLoader 回传的 ecpm，按天维护展示次数、
 * 累计 ecpm 与 ARPU，并保存到 MMKV；主要使用方式为：
 * <ol>
 *     <li>{@link #getInstance()} 获取单例。</li>
 *     <li>调用 {@link #onAdShown(AdLoader, ReportCallback)} 并传入可选的 {@link ReportCallback}。</li>
 * </ol>
 * {@link #notifyDecimal(double, EcpmListener)} 会把数值转换为 BigDecimal 后直接交给监听器。
 */
public class EcpmCalculator implements AdShowReporter {

    /** 日志 */
    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String CACHE_ID = StringDecoder.decode("");
    private static final String DAY_KEY = StringDecoder.decode("");
    private static final String DATA_KEY = StringDecoder.decode("");

    /** MMKV 持久化存储对象。 */
    private final MMKV store;
    /** 多线程环境下保护统计字段，避免脏的中间状态暴露出去。 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /** 日期格式化器：用于判断是否跨天并存储展示日期。 */
    private final SimpleDateFormat dateFormat;

    /** 当天累计展示次数 */
    private int count;
    /** 当天累计 ecpm */
    private BigDecimal totalEcpm;
    /** 最近一次计算得到的 ARPU */
    private BigDecimal lastArpu;
    /** 最近一次计算所在的日期 */
    private String lastDay;

    private EcpmCalculator() {
        dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        store = MMKVUtils.mmkvWithID(CACHE_ID);
        count = 0;
        String cachedJson = store.getString(DATA_KEY, null);

        if (!TextUtils.isEmpty(cachedJson)) {
            EcpmCache cache = JSON.parseObject(cachedJson, EcpmCache.class);
            if (cache != null) {
                count = cache.showCount;
                totalEcpm = new BigDecimal(cache.ecpm);
                lastArpu = new BigDecimal(cache.arpu);
                lastDay = cache.dayArpu;
            }
        }

        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    /** 获取单例实例，内部保证线程安全。 */
    public static EcpmCalculator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onAdShown(AdLoader loader, ReportCallback callback) {
        if (loader == null) {
            return;
        }
        String codeId = loader.getCodeId();
        double ecpm = loader.getEcpm();
        scheduleRecord(codeId, ecpm, callback);
    }

    /**
     * 把 ecpm 数值转换为 BigDecimal 并直接回调监听器。
     * @param ecpmValue 本次广告的 ecpm
     * @param listener  接收转换结果的监听器
     */
    public void notifyDecimal(double ecpmValue, EcpmListener listener) {
        listener.onEcpm(BigDecimal.valueOf(ecpmValue));
    }

    /**
     * 在当前线程转换 ecpm 后交给 {@link #saveEcpm} 完成统计、回调与持久化。
     */
    private void scheduleRecord(String codeId, double ecpmValue, ReportCallback callback) {
        notifyDecimal(ecpmValue, decimal -> saveEcpm(codeId, callback, decimal));
    }

    /**
     * 写路径上的核心逻辑：累积 ecpm、计算 ARPU、持久化并在必要时回调。
     */
    private void saveEcpm(String codeId, ReportCallback callback, BigDecimal ecpmValue) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + codeId);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + ecpmValue);
            if (!isSameDay(lastDay)) {
                count = 0;
                totalEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + count);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + totalEcpm.toString());
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + lastArpu.toString());

            count++;
            totalEcpm = totalEcpm.add(ecpmValue);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + count);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + totalEcpm.toString());
            BigDecimal arpu = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + arpu.toString());
            if (checkAndMarkToday()) {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                if (arpu.compareTo(lastArpu) != 0) {
                    LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onReport(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            }
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            lastArpu = arpu;
            lastDay = dateFormat.format(System.currentTimeMillis());

            String jsonString = EcpmCache.toJsonString(count, totalEcpm.toString(), lastArpu.toString(), lastDay);
            store.putString(DATA_KEY, jsonString);

        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 判断传入日期是否与今日相同。
     */
    private boolean isSameDay(String cachedDay) {
        if (TextUtils.isEmpty(cachedDay)) {
            return false;
        }
        String today = dateFormat.format(System.currentTimeMillis());
        return cachedDay.equals(today);
    }

    /**
     * 首次调用时记录当天日期；之后只比较记录的日期，不再更新。
     * @return 首次调用或记录的日期为今日时返回 true
     */
    private boolean checkAndMarkToday() {
        String recorded = store.getString(DAY_KEY, null);
        if (TextUtils.isEmpty(recorded)) {
            String today = dateFormat.format(System.currentTimeMillis());
            store.putString(DAY_KEY, today);
            return true;
        }
        return recorded.equals(dateFormat.format(System.currentTimeMillis()));
    }

    @Override
    public void onHeartbeat(ReportCallback callback) {
    }

    @Override
    public int getReportCode() {
        return 10;
    }

    /**
     * ecpm 监听器：接收转换后的 ecpm 数值。
     */
    public interface EcpmListener {
        void onEcpm(BigDecimal ecpm);
    }

    /**
     * 按天缓存的数据结构：包含展示次数、累计 ecpm、ARPU 以及所在日期。
     */
    private static class EcpmCache {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        @JSONField(name = "accumulativeARPU")
        public String arpu;
        @JSONField(name = "cacheDayARPU")
        public String dayArpu;

        public static String toJsonString(int count, String ecpm, String arpu, String dayArpu) {
            EcpmCache cache = new EcpmCache();
            cache.showCount = count;
            cache.ecpm = ecpm;
            cache.arpu = arpu;
            cache.dayArpu = dayArpu;
            return JSON.toJSONString(cache);
        }
    }

    /**
     * 单例持有者：使用内部静态类实现懒加载。
     */
    private static class InstanceHolder {
        private static final EcpmCalculator INSTANCE = new EcpmCalculator();
    }
}
