package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdStatisticsListener {
    void onStatistics(StatisticsAdBean item, AdLoader adLoader);
}
