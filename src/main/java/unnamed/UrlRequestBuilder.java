package unnamed;

import android.net.Uri;

import java.util.Map;

public class UrlRequestBuilder extends BaseRequestBuilder<UrlRequestBuilder> {


    protected String appendQueryParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder uriBuilder = uri.buildUpon();
        for (String key : params.keySet()) {
            uriBuilder.appendQueryParameter(key, params.get(key));
        }
        uri = uriBuilder.build();
        return uri.toString();
    }

    public RequestCall build() {
        if (params != null) {
            url = appendQueryParams(url, params);
        }
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
