/*
 * Configuration for the Sigmob ad source: app id and app key, with Lombok accessors and equality
 * over both subclass and superclass fields.
 */
package com.telmeno.core.sigmobcore;

import lombok.Data;
import lombok.EqualsAndHashCode;

import unnamed.AdSourceConfig;

/**
 * Sigmob 广告源的配置：应用 id 与签名竞价通知用的应用密钥。
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SigmobSource extends AdSourceConfig {

    private String appId;
    private String sigmobAppKey;
}
