package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest{
    public GetRequest(String url, Object tag, Map<String, String> params,
                      Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected Request createRequest(RequestBody body) {
        return requestBuilder.get().build();
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
