package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class AttributionCounter implements AdShowReporter {
    private static final String tag = StringDecoder.decode("");
    private static final String storeId = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int count;

    @Override
    public void onHeartbeat(ReportCallback callback) {
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            long time = service.getUserAttributionTime();
            if ((System.currentTimeMillis() - time) > 3600000 * 24) {
                LogUtils.logd(tag, StringDecoder.decode(""));
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.logd(tag, StringDecoder.decode("") + count);
            callback.onReport(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getReportCode() {
        return 10030;
    }

    public AttributionCounter() {
        store = MMKVUtils.mmkvWithID(storeId);
        count = store.getInt(countKey, 0);
    }
    @Override
    public void onAdShown(AdLoader loader, ReportCallback callback) {

    }
}
