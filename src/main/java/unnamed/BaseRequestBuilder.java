package unnamed;

import java.util.Map;

/** Common part of the request builders: the URL and what goes with it, and the request it builds. */
public abstract class BaseRequestBuilder<T extends BaseRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    /**
     * Returns the builder as its subtype so chained calls keep the subclass methods. The cast is
     * unchecked, so T must be the subclass itself.
     */
    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
