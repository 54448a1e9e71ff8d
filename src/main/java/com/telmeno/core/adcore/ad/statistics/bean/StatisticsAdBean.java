/*
 * Flat, mutable record of one ad's request, fill, price, cache, timing and display values.
 * Lombok's @Data generates the accessors, equals, hashCode and toString. Boxed fields (Integer,
 * Double, Boolean) can be null, which keeps an unrecorded value apart from 0 or false. A few
 * numeric fields start at -1 so that an unassigned value is also distinct from 0. The two
 * hand-written getters keep the property names of the fields that start with a lowercase v.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.util.List;

import org.json.JSONObject;

import lombok.Data;

/**
 * 广告统计数据：一次广告请求、展示、点击的漏斗数据，由 AdStatisticsReporter 上报
 */
@Data
public class StatisticsAdBean {
    private String sessionId;
    private String mSessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String positionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String adpoolAdposId;
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    private int preloadType;
    private int targetAdWorkerHashCode;

    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private int configResultCode;
    private String configResultMessage;
    private String adError;
    private int autoStrategyType;
    private String autoStrategyVersion;
    /**
     * Boxed Integer, so it stays null until set, unlike the primitive int fields, which start at
     * 0.
     */
    private Integer hasAutoConfig;
    private int autoConfigWtfCount;
    private int configWtfFillCount;
    private boolean useLocalStg;
    private String fetchLocalStgReason;
    private String limitStg;
    private int limitType;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    private String sourceId;
    private String placementId;
    private String placementRequestId;
    private String csjRequestId;
    private String mediation;
    private String mediationId;
    private String priority;
    private int weight;
    private boolean sourceRequestUpload;
    private int unitRequestNum;
    private int unitRequestType;
    private String aderIds;
    private String adFromId;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int adType;
    private int adStyle;
    private String adStyleName;
    private int adMode;

    private double adEcpm;
    private double adEcpmReveal;
    /**
     * Boxed Doubles: null means no value was recorded, while a primitive double such as adEcpm
     * would read 0.0.
     */
    private Double promotionPrdEcpm;
    private Double cachePrice;
    /**
     * Starts at -1, as do stratifyBestWaiting and adPoolCachePlacementEcpm, so a value that was
     * never assigned differs from a real 0.
     */
    private double bidPrice = -1;
    private String bidRange;
    private int bidLevel;
    private String bidSourceId;
    private String bidType;
    private String wtfRange;
    private int wtfLevel;
    private boolean predict;
    private String predictEcpm;
    private String predictId;
    private boolean openShare;
    private boolean singleAdOpenShare;

    private String cacheSourceId;
    private String cachePlacementId;
    private double cachePlacementEcpm;
    private int cachePlacementPriority;
    private long cacheTake;
    private String cachePoolStrWhenAdShow;
    private double adPoolCachePlacementEcpm = -1.0;
    private String currentSourceId;
    private String currentPlacementId;
    private double currentPlacementEcpm;
    private int currentPlacementPriority;
    private String fillAdpos;
    private int fillType;
    private int fillCount;

    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long stratifyBestWaiting = -1;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adRewardTake;
    private long adCloseTake;
    private int impressionType;
    private String impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    /**
     * Boxed Booleans stay null until set. Lombok keeps the is prefix for non-primitive booleans,
     * so the accessors are getIsSameResource and setIsSameResource, and likewise for the others.
     */
    private Boolean isShowWithView;
    private Boolean isSameResource;
    private Boolean isCilckSame;
    private boolean install;
    private JSONObject eventDataJsonObject;

    /**
     * Written by hand as getvAdPosId. Lombok skips its own getVAdPosId because a method with the
     * same name, ignoring case, already exists. Bean introspection derives the property vAdPosId
     * from this getter, matching the field.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }
}
