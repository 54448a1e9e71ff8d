package com.telmeno.core.adcore.ad.data;

import java.util.List;

import lombok.Data;

/** An ad position's config: the limits the statistics report. */
@Data
public class PositionConfigBean {
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
}
