package com.bytedance.sdk.openadsdk;

/** Stand-in for a CSJ ad image. */
public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
