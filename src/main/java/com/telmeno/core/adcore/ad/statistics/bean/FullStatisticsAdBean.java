/*
 * Statistics bean with no logic of its own. Lombok's @Data generates accessors, equals, hashCode
 * and toString for every field. resultCode starts at -1 rather than 0 until a setter assigns it.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * 一次完整广告流程（从请求到结果）的统计数据
 */
@Data
public class FullStatisticsAdBean {
    private String sessionId;
    private String adTag;
    private String adPosId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private int adStatus;
    private double adEcpm;
    private double adEcpmReveal;
    private int status;
    private int code;
    private String message;
    private int reportType;
    private long duration;
    private long take;
    private long prepareTake;
    private long stgTake;
    private int resultCode = -1;
    private int s2SPriceTime;
    private String result;

    /**
     * Extra accessor that returns the same field as the generated getResult, and null while no
     * result is set.
     */
    public String getResultOrNull() {
        return result;
    }
}
