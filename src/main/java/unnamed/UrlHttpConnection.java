package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlHttpConnection implements HttpConnection {

  protected URLConnection connection;

  public UrlHttpConnection(String url, ConnectionOptions options)
      throws IOException {

    this(new URL(url), options);
  }

  public UrlHttpConnection(URL url, ConnectionOptions options)
      throws IOException {

    if ((options != null) && (options.proxy != null))
      connection = url.openConnection(options.proxy);
    else
      connection = url.openConnection();

    if (connection instanceof HttpURLConnection)
      ((HttpURLConnection) connection).setInstanceFollowRedirects(false);

    if (options != null) {

      if (options.readTimeout != null)
        connection.setReadTimeout(options.readTimeout.intValue());

      if (options.connectTimeout != null)
        connection.setConnectTimeout(options.connectTimeout.intValue());
    }
  }

  @Override
  public void addHeader(String name, String value) {

    connection.addRequestProperty(name, value);
  }

  @Override
  public void disconnect() {

    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).disconnect();
      return;
    }
    try {
      connection.getInputStream().close();
    } catch (IOException e) {
    }
  }

  @Override
  public boolean setRequestMethod(String method) throws ProtocolException {

    boolean res = false;
    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).setRequestMethod(method);
      res = true;
    }

    return res;
  }

  @Override
  public Map<String, List<String>> getRequestProperties() {

    return connection.getRequestProperties();
  }

  @Override
  public Map<String, List<String>> getHeaderFields() {

    return connection.getHeaderFields();
  }

  @Override
  public void execute() throws IOException {

    connection.connect();
  }

  @Override
  public InputStream getInputStream() throws IOException {

    return connection.getInputStream();
  }

  @Override
  public int getResponseCode() throws IOException {

    int res = 0;
    if (connection instanceof HttpURLConnection)
      res = ((HttpURLConnection) connection).getResponseCode();

    return res;
  }

  @Override
  public String getResponseHeaderField(String name) {

    return connection.getHeaderField(name);
  }

  @Override
  public boolean setIfModifiedSince(String etag, long time) {
    return false;
  }

  public static class ConnectionOptions {
    public Integer connectTimeout;
    public Integer readTimeout;
    public Proxy proxy;
  }

  public static class ConnectionFactory implements HttpConnectionFactoryHost.ConnectionFactory {

    private ConnectionOptions options;

    public ConnectionFactory() {
      this(null);
    }

    public ConnectionFactory(ConnectionOptions options) {
      this.options = options;
    }

    @Override
    public HttpConnection createConnection(String url) throws IOException {

      return new UrlHttpConnection(url, options);
    }
  }

}
