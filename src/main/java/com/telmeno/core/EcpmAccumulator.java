package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class EcpmAccumulator implements AdShowReporter {
    private static final String TAG = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;

    public EcpmAccumulator() {
        String rawValue = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(rawValue)) {
            // Expected JSON like: {"currentAdShowCount": 1, "accumulativeEcpm": "3", "accumulativeARPU": "2"}
            EcpmRecord record = JSON.parseObject(rawValue, EcpmRecord.class);
            if (record != null) {
                showCount = record.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(record.accumulativeARPU);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    private void requestEcpm(String adUnitId, double ecpm, ReportCallback listener) {
        IUserService service = ModuleService.getService(IUserService.class);

        if (service != null) {
            long timestamp = service.getUserAttributionTime();
            if (System.currentTimeMillis() - timestamp > 24 * 60 * 60 * 1000) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }

        EcpmCalculator.getInstance().notifyDecimal(ecpm, shownEcpm -> {
            lock.writeLock().lock();
            try {
                LogUtils.logd(TAG, StringDecoder.decode("") + adUnitId);
                LogUtils.logd(TAG, StringDecoder.decode("") + shownEcpm);
                LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
                LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
                LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeArpu.toString());
                showCount++;
                accumulativeEcpm = accumulativeEcpm.add(shownEcpm);
                LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
                LogUtils.logd(TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
                BigDecimal currentAccumulativeArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                LogUtils.logd(TAG, StringDecoder.decode("") + currentAccumulativeArpu.toString());

                if (service != null) {
                    long userAttributionTime = service.getUserAttributionTime();
                    if (System.currentTimeMillis() - userAttributionTime > 24 * 60 * 60 * 1000) {
                        LogUtils.logd(TAG, StringDecoder.decode(""));
                    } else if (currentAccumulativeArpu.compareTo(accumulativeArpu) != 0) {
                        LogUtils.logd(TAG, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onReport(currentAccumulativeArpu.toString());
                        }
                    }
                }
                LogUtils.logd(TAG, StringDecoder.decode(""));
                accumulativeArpu = currentAccumulativeArpu;
                // get json string and store
                String json = EcpmRecord.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
                store.encode(storageKey, json);
            } finally {
                lock.writeLock().unlock();
            }
        });
    }

    @Override
    public void onAdShown(AdLoader loader, ReportCallback callback) {
        requestEcpm(loader.getCodeId(), loader.getEcpm(), callback);
    }

    @Override
    public void onHeartbeat(ReportCallback callback) {}

    @Override
    public int getReportCode() {
        return 10029;
    }

    private static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeARPU;

        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU) {
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = currentAdShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeARPU = accumulativeARPU;
            return JSON.toJSONString(record);
        }
    }

}
