package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 直接按字段上报的广告数据（AdStatisticsReporter.reportBean 以 fastjson 序列化其属性）
 */
public class AdReportBean {
}
