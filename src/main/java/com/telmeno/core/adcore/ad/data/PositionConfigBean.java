/*
 * Position settings parsed from JSON; Lombok's @Data generates the getters and setters that the
 * config loader uses.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

import lombok.Data;

/**
 * 一个广告位的配置：按顺序排列的广告源条目，加载时依次尝试。
 */
@Data
public class PositionConfigBean {

    private String positionId;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private List<PositionConfigItem> adConfig;

    /**
     * 广告位中的一个广告源条目：源类型、代码位 id、广告类型与样式。
     */
    @Data
    public static class PositionConfigItem {
        /**
         * After parsing, AdConfigCenter overwrites this with the id of the enclosing position.
         */
        private String positionId;
        private String sourceType;
        private String codeId;
        private int adType;
        private int adStyle;
        private int adPositionType;
        /** 5 为服务端竞价（S2S） */
        private int priceType;
        private double ecpm;
    }
}
