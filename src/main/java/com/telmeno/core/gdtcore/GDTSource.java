/*
 * Configuration for the GDT ad source: the base source config plus the media app id. Lombok
 * generates its accessors, and equals and hashCode include the superclass fields.
 */
package com.telmeno.core.gdtcore;

import lombok.Data;
import lombok.EqualsAndHashCode;

import unnamed.AdSourceConfig;

/**
 * 广点通（腾讯优量汇）广告源的配置：在源类型之外带上媒体的应用 id。
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GDTSource extends AdSourceConfig {

    /** 配置文件里广点通广告源的源类型 */
    public static final String SOURCE_TYPE = "GDT";

    /**
     * The media's app id on the GDT platform.
     */
    private String appId;
}
