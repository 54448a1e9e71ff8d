package unnamed;

import okhttp3.MediaType;

public class ContentRequestBuilder extends BaseRequestBuilder<ContentRequestBuilder> {
    private MediaType mediaType;
    private String content;

    public ContentRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public ContentRequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new TextBodyRequest(url, tag, params, headers, content, mediaType, id).build();
    }

}
