package com.xmile.hongbao.data;

/** One entry of the remote config's Real_Name list: force real-name login for this version and channel. */
public class RealNameConfigBean {
    private String version;
    /**
     * An int taken as the config gives it. It is 0 when the entry has no onoff.
     */
    private int onoff;
    private String channel;

    public String getVersion() {
        return version;
    }

    public int getOnoff() {
        return onoff;
    }

    public String getChannel() {
        return channel;
    }
}
