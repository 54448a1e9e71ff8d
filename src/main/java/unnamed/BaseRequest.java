package unnamed;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {
    protected Request.Builder requestBuilder = new Request.Builder();
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;

        if (url == null) {
            ArgumentErrors.fail("url can not be null.");
        }

        init();
    }

    private void init() {
        requestBuilder.url(url).tag(tag);

        applyHeaders();
    }

    protected void applyHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        requestBuilder.headers(headerBuilder.build());
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request buildRequest(HttpCallback callback) {
        return createRequest(transformBody(buildBody(), callback));
    }

    public int getId() {
        return id;
    }

    protected abstract Request createRequest(RequestBody body);

    protected abstract RequestBody buildBody();

    protected RequestBody transformBody(RequestBody body, HttpCallback callback) {
        return body;
    }
}
