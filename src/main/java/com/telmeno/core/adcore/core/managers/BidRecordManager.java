/*
 * Singleton map from ad position to the source and price of the last shown ad, guarded by the
 * instance lock. record overwrites the entry for a position, and getBaiduParams returns a copy of
 * it with a bidding flag added.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录每个广告位上次展示的广告（广告源与价格），百度请求时作为竞价参数带上。
 */
public class BidRecordManager {

    private static final BidRecordManager instance = new BidRecordManager();

    private final Map<String, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        return instance;
    }

    /** 广告位展示了一个广告。 */
    public synchronized void record(String adPosition, String sourceType, double ecpm) {
        // Each call builds a new map, so a later record replaces the entry rather than mutating
        // maps handed out earlier. Example: ecpm 12.5 is stored as the string "12.5".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("last_source", sourceType);
        params.put("last_ecpm", String.valueOf(ecpm));
        records.put(adPosition, params);
    }

    /** 广告位上次展示的记录加上本次是否竞价；没有记录时为 null。 */
    public synchronized ArrayMap<String, String> getBaiduParams(String adPosition, boolean bidding) {
        ArrayMap<String, String> record = records.get(adPosition);
        if (record == null) {
            return null;
        }
        // Copied so that adding the bidding key never changes the stored record. Two calls with
        // different flags do not affect each other.
        ArrayMap<String, String> params = new ArrayMap<>(record);
        params.put("bidding", bidding ? "1" : "0");
        return params;
    }
}
