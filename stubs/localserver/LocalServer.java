package localserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.encode.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Stand-in for the SDK's ad-service backend (not rebuilt here): a small HTTP server on 127.0.0.1 that answers each
 * request kind of the SDK's network layer in the shape its code parses, and keeps every request it received.
 * <ul>
 * <li>JSON call (NetRequest): the {status, data, msg} envelope; data is the request's unwrapped params.</li>
 * <li>Secure call (SecurityNetRequest): the same envelope, encoded with EncodeUtils; data as above.</li>
 * <li>Protobuf call (ProtobufNetRequest): a NetProtobuf.Response whose data is the request message's bytes.</li>
 * <li>GET without the SDK's request header (GETNetRequest, the OkHttp helper): the path and query as text; a GET
 * with it is a JSON call.</li>
 * <li>GET of the game's version file (the update check's {@link #GAME_VERSION_PATH}): the version file it keeps.</li>
 * </ul>
 * It reads HTTP/1.1 itself, one request per connection: the SDK sends its request header under a name that is
 * blank here, which the JDK's HTTP server refuses. {@link #start()} publishes its address in the system property {@link #BASE_URL_PROPERTY}, which the Application
 * hands to the SDK params. Endpoints added with {@link #add} answer the requests they match before the defaults.
 */
public final class LocalServer {

    public static final String BASE_URL_PROPERTY = "hongbao.serverBaseUrl";

    /** The envelope keys that the code's parsers read, with their strings as they are (StarbabaJsonObjectRequest). */
    static final String JSON_STATUS_KEY = StringDecoder.decode("Tl5UVw==");
    static final String JSON_DATA_KEY = StringDecoder.decode("");
    static final String JSON_MSG_KEY = StringDecoder.decode("");
    /** SecurityNetRequest's envelope keys, and the key NetSeverUtils wraps the params under. */
    static final String SECURE_STATUS_KEY = StringDecoder.decode("");
    static final String SECURE_DATA_KEY = StringDecoder.decode("");
    static final String SECURE_MSG_KEY = StringDecoder.decode("");
    static final String PARAMS_KEY = StringDecoder.decode("");

    public enum Kind { JSON, SECURE, PROTOBUF, GET }

    /** One request as the server received it; {@link #text} is the body as text (decoded for a secure call). */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;
        public final Kind kind;
        public final String text;

        Received(String method, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            String plain = new String(body, StandardCharsets.UTF_8);
            String trimmed = plain.trim();
            boolean phead = headers.values().stream().anyMatch(value -> value.startsWith("{"));
            if (method.equals("GET") && !phead) {
                kind = Kind.GET;
                text = plain;
            } else if (trimmed.startsWith("{") || trimmed.startsWith("[") || method.equals("GET")) {
                kind = Kind.JSON;
                text = plain;
            } else if (decodes(trimmed)) {
                kind = Kind.SECURE;
                text = EncodeUtils.decode(trimmed);
            } else {
                kind = Kind.PROTOBUF;
                text = "";
            }
        }

        private static boolean decodes(String body) {
            try {
                EncodeUtils.decode(body);
                return !body.isEmpty();
            } catch (RuntimeException e) {
                return false;
            }
        }

        /** The params the code wrapped into the body (NetSeverUtils.getParamJsonObject), or null. */
        public JSONObject params() {
            try {
                return new JSONObject(text).optJSONObject(PARAMS_KEY);
            } catch (Exception e) {
                return null;
            }
        }

        /** The value of a request header; the request header ("phead") of the SDK's calls is under its own name. */
        public String header(String name) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase(name)) {
                    return header.getValue();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + kind + " " + (kind == Kind.PROTOBUF ? body.length + " bytes" : text);
        }
    }

    /** An answer: HTTP status and body. The factories give the shapes that the code parses. */
    public static final class Answer {
        final int status;
        final byte[] body;

        public Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public static Answer text(String text) {
            return new Answer(200, text.getBytes(StandardCharsets.UTF_8));
        }

        /** A success envelope for a JSON or secure call; data is a JSONObject, or null for an empty one. */
        public static Answer success(Kind kind, Object data) throws Exception {
            JSONObject envelope = new JSONObject();
            envelope.put(statusKey(kind), 0);
            envelope.put(kind == Kind.SECURE ? SECURE_DATA_KEY : JSON_DATA_KEY, data == null ? new JSONObject() : data);
            return envelope(kind, envelope);
        }

        /**
         * An error envelope. The status goes in last: where the message and the status share a key (blank strings),
         * the status is what the parser must see to call the error listener.
         */
        public static Answer error(Kind kind, int code, String msg) throws Exception {
            JSONObject envelope = new JSONObject();
            envelope.put(kind == Kind.SECURE ? SECURE_MSG_KEY : JSON_MSG_KEY, msg);
            envelope.put(statusKey(kind), code);
            return envelope(kind, envelope);
        }

        /** A NetProtobuf.Response envelope around a message (or around raw bytes). */
        public static Answer protobuf(int code, String msg, ByteString data) {
            return new Answer(200, NetProtobuf.Response.newBuilder().setCode(code).setMsg(msg).setData(data)
                    .build().toByteArray());
        }

        /** A protobuf message as the whole body (the code's customResponse()). */
        public static Answer rawProtobuf(MessageLite message) {
            return new Answer(200, message.toByteArray());
        }

        private static String statusKey(Kind kind) {
            return kind == Kind.SECURE ? SECURE_STATUS_KEY : JSON_STATUS_KEY;
        }

        private static Answer envelope(Kind kind, JSONObject envelope) {
            String json = envelope.toString();
            return text(kind == Kind.SECURE ? EncodeUtils.encode(json) : json);
        }
    }

    /** An endpoint that other parts add: it answers the requests its predicate matches. */
    public interface Endpoint {
        Answer answer(Received request) throws Exception;
    }

    private static final class Route {
        final Predicate<Received> match;
        final Endpoint endpoint;

        Route(Predicate<Received> match, Endpoint endpoint) {
            this.match = match;
            this.endpoint = endpoint;
        }
    }

    /** The game's version file: where the update check asks for it, and the installed version (no update). */
    public static final String GAME_VERSION_PATH = "/game/version.json";
    public static final String INSTALLED_GAME_VERSION =
            "{\"update\":{\"gameid\":\"10001\",\"versionCode\":1,\"packageName\":\"com.ans.dtgk\"}}";

    private static LocalServer instance;

    private final ServerSocket server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private volatile String gameVersion = INSTALLED_GAME_VERSION;

    private LocalServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "local-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> handle(socket), "local-server-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Starts the server once (on a free port of 127.0.0.1) and publishes its base URL; later calls return it. */
    public static synchronized LocalServer start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        }
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** Adds an endpoint; the newest endpoint that matches a request answers it. */
    public void add(Predicate<Received> match, Endpoint endpoint) {
        routes.add(0, new Route(match, endpoint));
    }

    /** Drops the added endpoints and the requests received so far. */
    public void reset() {
        routes.clear();
        received.clear();
    }

    /** Puts a version file of the game in place of the one kept (a newer version, for one). */
    public void putGameVersion(String versionFile) {
        gameVersion = versionFile;
    }

    public List<Received> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    private void handle(Socket socket) {
        try (Socket connection = socket; InputStream in = connection.getInputStream();
             OutputStream out = connection.getOutputStream()) {
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length < 2) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            String length = null;
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase("Content-Length")) {
                    length = header.getValue();
                }
            }
            byte[] body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
            Answer answer;
            try {
                Received request = new Received(requestLine[0], requestLine[1], headers, body);
                received.add(request);
                System.out.println("LocalServer received: " + request);
                answer = answer(request);
            } catch (Exception e) {
                answer = new Answer(500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            out.write(("HTTP/1.1 " + answer.status + " " + (answer.status == 200 ? "OK" : "Error")
                    + "\r\nContent-Length: " + answer.body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.write(answer.body);
            out.flush();
        } catch (IOException e) {
            System.out.println("LocalServer: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private Answer answer(Received request) throws Exception {
        for (Route route : routes) {
            if (route.match.test(request)) {
                return route.endpoint.answer(request);
            }
        }
        if (request.method.equals("GET") && request.path.startsWith(GAME_VERSION_PATH)) {
            return Answer.text(gameVersion);
        }
        switch (request.kind) {
            case GET:
                return Answer.text(request.path);
            case PROTOBUF:
                return Answer.protobuf(0, "", ByteString.copyFrom(request.body));
            default:
                return Answer.success(request.kind, request.params());
        }
    }

}
