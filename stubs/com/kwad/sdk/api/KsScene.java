/*
 * Holds the placement id, reward extra data and bid response from the builder; the stub checks
 * none of them and sends nothing.
 */
package com.kwad.sdk.api;

import java.util.Map;

/**
 * Stand-in for the KS request scene: the placement id, the reward callback extra data and the bid response.
 */
public class KsScene {

    final long posId;
    final Map<String, String> rewardCallbackExtraData;
    final String bidResponse;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.rewardCallbackExtraData = builder.rewardCallbackExtraData;
        this.bidResponse = builder.bidResponse;
    }

    public long getPosId() {
        return posId;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public static class Builder {
        private final long posId;
        private Map<String, String> rewardCallbackExtraData;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.rewardCallbackExtraData = extraData;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
