package unnamed;

import java.io.IOException;

/**
 * Holds the factory type through which a downloader opens its {@link HttpConnection}s.
 */
public final class HttpConnectionFactoryHost {
    /**
     * Not instantiable; the class only holds the factory interface.
     */
    private HttpConnectionFactoryHost() {
    }

    public interface ConnectionFactory {
        /**
         * Opens a new connection for the given URL and may throw IOException.
         */
        HttpConnection createConnection(String url) throws IOException;
    }
}
