package com.kwad.sdk.api;

/**
 * Stand-in for a KS ad image: its URL.
 */
public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
