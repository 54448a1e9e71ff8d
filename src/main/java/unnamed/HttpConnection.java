package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange: set the method and headers, run it, then read the status, the headers and the body.
 */
public interface HttpConnection {
    /**
     * Headers must be added before execute().
     */
    void addHeader(String name, String value);

    void disconnect();

    /**
     * Returns whether the method was accepted. An unsupported method may throw ProtocolException
     * instead.
     */
    boolean setRequestMethod(String method) throws ProtocolException;

    Map<String, List<String>> getRequestProperties();

    Map<String, List<String>> getHeaderFields();

    /**
     * Runs the request. The status, headers and body are read only after this call.
     */
    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);

    /**
     * Sets a conditional request from an etag and a time. The result says whether it was applied.
     */
    boolean setIfModifiedSince(String etag, long time);
}
