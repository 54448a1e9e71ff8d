package com.kwad.sdk.api.model;

/**
 * Stand-in for the KS extra-reward type marker (an int annotation).
 */
public @interface KsExtraRewardType {
}
