/*
 * Mutable settings object with one private field per option and a plain getter and setter each.
 * Setters do no validation, and fields keep their Java defaults (null, false or 0) until set.
 * AdCoreContext.init stores a reference to this object rather than a copy. Its convenience readers
 * therefore see later setter calls, and its setCdid and setOaid write back into it.
 */
package com.telmeno.core.adcore.core;

import unnamed.CdidCallback;

/**
 * The SDK's params: built by the host app and handed to {@link AdCoreContext#init}.
 * {@link AdCoreContext#getParams()}, {@link AdCoreContext#getConfig()} and
 * {@link AdCoreContext#getRequestParams()} all return this one object.
 */
public class AdConfig {
    /**
     * Nothing here requires any field; AdCoreContext supplies its own null, 0 or false fallbacks
     * only when no config is installed at all.
     */
    private String productId;
    private String channel;
    private boolean debug;
    private boolean debugToastEnabled;
    private int netMode;
    private String version;
    private int versionCode;
    private String baiduAppSid;
    private String shuzilmAppKey;
    private CdidCallback cdidCallback;
    private boolean locationEnabled;
    private Class<?> runnableFilterClass;
    private boolean installCheckEnabled;
    private boolean saveLogEnabled;
    private boolean requestDisabled;
    private boolean disableAndroidId;
    private boolean zenvaRioEnabled;
    private Class<?> mainActivityClass;
    private Class<?> launchActivityClass;
    /**
     * Unlike most fields, cdid and oaid are also written after init, through AdCoreContext.setCdid
     * and setOaid on this same object.
     */
    private String cdid;
    private String oaid;
    private String serverBaseUrl;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        // AdCoreContext.getChannel returns this value, or null while no config is installed.
        this.channel = channel;
    }

    /** Base URL that every server host of NetSeverUtils points at when set (e.g. a server on this machine). */
    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    public void setServerBaseUrl(String serverBaseUrl) {
        this.serverBaseUrl = serverBaseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * AdCoreContext.isDebug reads this through the shared reference, so a change after init is
     * seen there at once.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebugToastEnabled() {
        return debugToastEnabled;
    }

    /**
     * Read by AdCoreContext.isDebugToastEnabled, which returns false while no config is installed.
     */
    public void setDebugToastEnabled(boolean debugToastEnabled) {
        this.debugToastEnabled = debugToastEnabled;
    }

    public int getNetMode() {
        return netMode;
    }

    /**
     * AdCoreContext.getNetMode returns this value, or 0 while no config is installed; the default
     * here is also 0.
     */
    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    public String getShuzilmAppKey() {
        return shuzilmAppKey;
    }

    public void setShuzilmAppKey(String shuzilmAppKey) {
        this.shuzilmAppKey = shuzilmAppKey;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    public void setCdidCallback(CdidCallback cdidCallback) {
        this.cdidCallback = cdidCallback;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public Class<?> getRunnableFilterClass() {
        return runnableFilterClass;
    }

    public void setRunnableFilterClass(Class<?> runnableFilterClass) {
        this.runnableFilterClass = runnableFilterClass;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public void setInstallCheckEnabled(boolean installCheckEnabled) {
        this.installCheckEnabled = installCheckEnabled;
    }

    public boolean isSaveLogEnabled() {
        return saveLogEnabled;
    }

    public void setSaveLogEnabled(boolean saveLogEnabled) {
        this.saveLogEnabled = saveLogEnabled;
    }

    public boolean isRequestDisabled() {
        return requestDisabled;
    }

    /**
     * AdCoreContext.isRequestDisabled reads this, and an uninstalled config counts as false.
     */
    public void setRequestDisabled(boolean requestDisabled) {
        this.requestDisabled = requestDisabled;
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public void setDisableAndroidId(boolean disableAndroidId) {
        this.disableAndroidId = disableAndroidId;
    }

    public boolean isZenvaRioEnabled() {
        return zenvaRioEnabled;
    }

    /**
     * AdCoreContext.isZenvaRioEnabled reads this, and an uninstalled config counts as false.
     */
    public void setZenvaRioEnabled(boolean zenvaRioEnabled) {
        this.zenvaRioEnabled = zenvaRioEnabled;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * The Class objects are only stored and returned here; nothing in this class instantiates or
     * checks them.
     */
    public void setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public void setLaunchActivityClass(Class<?> launchActivityClass) {
        this.launchActivityClass = launchActivityClass;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
