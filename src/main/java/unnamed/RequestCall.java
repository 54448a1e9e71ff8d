package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall {
    private BaseRequest requestBuilder;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    private Request request;
    private Call call;

    private OkHttpClient client;

    public RequestCall(BaseRequest requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    private Request buildRequest(HttpCallback callback) {
        return requestBuilder.buildRequest(callback);
    }

    public Call createCall(HttpCallback callback) {
        request = buildRequest(callback);

        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            if (readTimeout <= 0) {
                readTimeout = 10000;
            }
            if (writeTimeout <= 0) {
                writeTimeout = 10000;
            }
            if (connectTimeout <= 0) {
                connectTimeout = 10000;
            }

            client = OkHttpManager.getDefault().getOkHttpClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();

            call = client.newCall(request);

        } else {
            call = OkHttpManager.getDefault().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public void enqueue(HttpCallback callback) {
        createCall(callback);
        if (callback != null) {
            callback.onRequest(request, getRequestBuilder().getId());
        }
        OkHttpManager.getDefault().execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public BaseRequest getRequestBuilder() {
        return requestBuilder;
    }
}
