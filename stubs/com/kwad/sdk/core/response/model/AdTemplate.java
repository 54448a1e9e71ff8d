package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the KS ad template: the ad infos of one answer.
 */
public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
