package unnamed;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpCallback<T> {
    public abstract void onFailure(Call call, Exception e, int id);

    public abstract void onSuccess(T response, int id);

    public abstract T parseResponse(Response response, int id) throws Exception;

    public boolean isSuccess(Response response, int id) {
        return response.isSuccessful();
    }

    public void onProgress(float progress, long total, int id) {
    }

    public void onStart(int id) {
    }

    public void onFinish(int id) {
    }

    public void onRequest(Request request, int id) {
    }

    public static HttpCallback EMPTY = new HttpCallback() {
        @Override
        public void onFailure(Call call, Exception e, int id) {
        }

        @Override
        public void onSuccess(Object result, int id) {
        }

        @Override
        public Object parseResponse(Response response, int id) throws Exception {
            return null;
        }
    };
}
