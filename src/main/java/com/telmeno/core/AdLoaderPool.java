package com.telmeno.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

/**
 * 按数量上限管理正在加载的 AdLoader 的抽象类：未达上限时登记并启动加载，
 * 加载结束时移除；达到上限时拒绝新的 AdLoader。
 */
abstract class AdLoaderPool implements ChannelLoadGate {

    protected int maxSize;

    protected Set<AdLoader> loaders = new HashSet<>();
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();

    protected String logTag;

    @Override
    public synchronized boolean tryStartLoad(AdLoader adLoader) {
        //当前登记的 AdLoader 数量
        int size = size();
        if (size >= maxSize) {
            StringBuilder logMsg = new StringBuilder(StringDecoder.decode("")).append(getSourceType()).
                    append(StringDecoder.decode("")).append(size).append(StringDecoder.decode("")).append(maxSize)
                    .append(StringDecoder.decode("")).append(adLoader.getCodeId()).append(StringDecoder.decode(""));
            logLoader(adLoader, logMsg.toString());
            return false;
        }
        ThreadUtils.runInUIThread(() -> {
            adLoader.startLoad();
        });
        lock.writeLock().lock();
        try {
            loaders.add(adLoader);
        } finally {
            lock.writeLock().unlock();
        }
        StringBuilder logMsg = new StringBuilder(StringDecoder.decode("")).append(getSourceType()).append(
                StringDecoder.decode("")).append(size).append(StringDecoder.decode("")).append(maxSize).append(StringDecoder.decode("")).append(adLoader.getCodeId()).append(StringDecoder.decode(""));
        logLoader(adLoader, logMsg.toString());

        return true;
    }

    @Override
    public void setMaxLoads(int maxLoads) {
        maxSize = maxLoads;
    }

    @Override
    public void onLoadFinished(AdLoader loader, boolean success) {
        lock.writeLock().lock();
        try {
            if (!loaders.remove(loader)) {
                Iterator<AdLoader> iterator = loaders.iterator();
                while (iterator.hasNext()) {
                    AdLoader next = iterator.next();
                    if (next.getSessionId().equals(loader.getSessionId()) && next.getCodeId().equals(loader.getCodeId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    protected void logLoader(AdLoader loader, String msg) {
        if (TextUtils.isEmpty(logTag)) {
            logTag = StringDecoder.decode("") + loader.getPositionId();
        }
        LogUtils.logd(logTag, msg);
    }

    protected int size() {
        return loaders.size();
    }
}
