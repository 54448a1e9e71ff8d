package unnamed;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringResponseParser extends HttpCallback<String> {

    public StringResponseParser() {

    }

    @Override
    public String parseResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
