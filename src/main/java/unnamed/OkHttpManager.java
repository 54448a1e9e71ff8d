package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpManager {

    private static volatile OkHttpManager instance;
    private OkHttpClient okHttpClient;
    private AppExecutors callbackExecutor;

    public OkHttpManager(OkHttpClient okHttpClient) {
        if(okHttpClient == null) {
            this.okHttpClient = new OkHttpClient();
        }else {
            this.okHttpClient = okHttpClient;
        }
        this.callbackExecutor = AppExecutors.getInstance();
    }

    public static UrlRequestBuilder getRequestBuilder(){
        return new UrlRequestBuilder();
    }

    public static OkHttpManager getDefault() {
        return getInstance(null);
    }

    public static OkHttpManager getInstance(OkHttpClient okHttpClient) {
        if(instance == null) {
            synchronized (OkHttpManager.class){
                if(instance == null) {
                    instance = new OkHttpManager(okHttpClient);
                }
            }
        }
        return instance;
    }

    public static ContentRequestBuilder postRequestBuilder(){
        return new ContentRequestBuilder();
    }

    public void execute(RequestCall requestCall, HttpCallback responseParser) {
        if(responseParser == null) responseParser = HttpCallback.EMPTY;
        final HttpCallback callback = responseParser;
        final int requestId = requestCall.getRequestBuilder().getId();
        callback.onStart(requestId);
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback, requestId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailure(call, new IOException("Canceled!"), callback, requestId);
                        return;
                    }

                    if (!callback.isSuccess(response, requestId)) {
                        sendFailure(call, new IOException("request failed , reponse's code is : " + response.code()), callback, requestId);
                        return;
                    }

                    Object result = callback.parseResponse(response, requestId);
                    sendSuccess(result, callback, requestId);
                } catch (Exception e) {
                    sendFailure(call, e, callback, requestId);
                } finally {
                    if (response.body() != null)
                        response.body().close();
                }

            }
        });
    }

    public Executor getExecutor(){
        return callbackExecutor.createExecutor();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void sendFailure(final Call call, final Exception e, final HttpCallback callback, final int requestId) {
        if (callback == null) return;
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e, requestId);
                callback.onFinish(requestId);
            }
        });
    }

    public void sendSuccess(final Object result, final HttpCallback callback, final int requestId) {
        if (callback == null) return;
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, requestId);
                callback.onFinish(requestId);
            }
        });
    }
}
