package unnamed;

import okhttp3.MediaType;

public class ContentRequestBuilder extends BaseRequestBuilder<ContentRequestBuilder> {
    private MediaType mediaType;
    private String cacheKey;

    public ContentRequestBuilder content(String key) {
        this.cacheKey = key;
        return this;
    }

    public ContentRequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new TextBodyRequest(url, tag, params, headers, cacheKey, mediaType, id).build();
    }

}
