/*
 * An immutable snapshot of a loader's values, taken when the constructor runs; later changes to
 * the loader, such as a bid price written into its eCPM, are not reflected here.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 已加载广告的信息：来源、代码位、价格、会话等，取自加载它的加载器。
 */
public class AdInfo {

    private final String packageName;
    private final String codeId;
    private final double ecpm;
    private final int positionType;
    private final String sourceType;
    private final String sessionId;
    private final String sourceId;
    private final String stgId;
    private final String sourceName;

    /**
     * Needs a loader whose stat bean is set, which AdLoader does when each instance is created.
     */
    public AdInfo(AdLoader loader) {
        this.packageName = loader.getStatBean().getAdAppPackageName();
        this.codeId = loader.getCodeId();
        this.ecpm = loader.getEcpm();
        // Without a position entry the type is 0, and without a source config the source type is
        // null.
        this.positionType = loader.getPositionConfig() != null ? loader.getPositionConfig().getAdPositionType() : 0;
        this.sourceType = loader.getSource() != null ? loader.getSource().getSourceType() : null;
        this.sessionId = loader.getSessionId();
        // sourceId is filled from the same code id as codeId.
        this.sourceId = loader.getCodeId();
        this.stgId = loader.getStatBean().getStgId();
        // The name comes from getSourceName, which in AdLoader is the source config's type.
        this.sourceName = loader.getSourceName();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCodeId() {
        return codeId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getSourceName() {
        return sourceName;
    }
}
