package localserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Stand-in for the SDK's ad-service backend (not rebuilt here): a small HTTP server on 127.0.0.1 that answers each
 * request kind of the SDK's network layer in the shape its code parses, and keeps every request it received.
 * <ul>
 * <li>JSON call (NetRequest): the {status, data, msg} envelope; data is the request's unwrapped params.</li>
 * <li>Secure call (SecurityNetRequest): the same envelope, encoded with EncodeUtils; data as above.</li>
 * <li>Protobuf call (ProtobufNetRequest) other than a bid: a NetProtobuf.Response whose data is the request
 * message's bytes.</li>
 * <li>GET without the SDK's request header (GETNetRequest, the OkHttp helper): the path and query as text; a GET
 * with it is a JSON call.</li>
 * <li>The ad networks' S2S bid requests (CSJ, GDT and KS protobuf, Sigmob secure) get a bid, bid notices are printed,
 * and a GET of a .png (the SDK stand-ins' ad images) gets a small image: see {@link #adAnswer}.</li>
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
                // A header sent twice keeps only its last value here, though HTTP/1.1 lets a
                // repeated header carry each of its values.
                headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            String length = null;
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase("Content-Length")) {
                    length = header.getValue();
                }
            }
            // A chunked body, sent with no Content-Length, is read here as empty, though HTTP/1.1
            // allows such a body.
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
        Answer adAnswer = adAnswer(request);
        if (adAnswer != null) {
            return adAnswer;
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

    // The ad networks' S2S bids, their bid notices and the ad images.

    private static final String NOTICE_PATH = "/ad/notice/";

    /**
     * A bid request of an ad network gets a bid: a price worked out from the slot the request names
     * ({@link #bidPrice}; no request carries a price), an adm, and win and loss notice addresses on this server. A bid
     * notice is printed; a GET of a .png is answered with a small image. Other requests get null.
     */
    private Answer adAnswer(Received request) throws Exception {
        if (request.method.equals("GET") && request.path.startsWith(NOTICE_PATH)) {
            System.out.println("LocalServer bid notice: " + request.path);
            return Answer.text("");
        }
        if (request.method.equals("GET") && request.path.endsWith(".png")) {
            return new Answer(200, adImage());
        }
        if (request.kind == Kind.PROTOBUF) {
            return protobufBid(request.body);
        }
        JSONObject params = request.params();
        JSONArray imps = params == null || !params.has("sdktoken") ? null : params.optJSONArray("imp");
        if (imps == null || imps.length() == 0) {
            return null;
        }
        String slot = imps.getJSONObject(0).optString("placementid");
        // Sigmob (AbstractSigmobBidLoader): the trade id is the token of the load; a bid's adm and ext are its notices.
        JSONObject bid = new JSONObject().put("price", String.valueOf(bidPrice(slot) / 100.0))
                .put("adm", noticeUrl("win", "sigmob", slot)).put("ext", noticeUrl("loss", "sigmob", slot));
        return Answer.success(request.kind, new JSONObject().put("id", adm(slot))
                .put("seats", new JSONArray().put(new JSONObject().put("bids", new JSONArray().put(bid)))));
    }

    /** The GDT, KS or CSJ bid request in the body, told apart by the fields each sends; null for another message. */
    private Answer protobufBid(byte[] body) {
        GDTS2SBiddingBean.Req gdt = parse(GDTS2SBiddingBean.Req.parser(), body);
        if (gdt != null && gdt.hasDevice() && gdt.getImpCount() > 0) {
            String slot = gdt.getImp(0).getTagid();
            return Answer.protobuf(0, "", GDTS2SBiddingBean.Resp.newBuilder().setToken(adm(slot))
                    .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                            .setPrice(bidPrice(slot)).setNurl(noticeUrl("win", "gdt", slot))
                            .setLurl(noticeUrl("loss", "gdt", slot)))).build().toByteString());
        }
        KuaiShouS2SBiddingBean.Req ks = parse(KuaiShouS2SBiddingBean.Req.parser(), body);
        if (ks != null && ks.getAdImpInfoCount() > 0 && ks.getAdImpInfo(0).getPosId() != 0) {
            String slot = String.valueOf(ks.getAdImpInfo(0).getPosId());
            return Answer.protobuf(0, "", KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(adm(slot))
                    .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1)
                            .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(bidPrice(slot))
                                    .setBidEcpm(bidPrice(slot)).setWinNoticeUrl(noticeUrl("win", "ks", slot))
                                    .setLossNoticeUrl(noticeUrl("loss", "ks", slot)))).build().toByteString());
        }
        CSJS2SBiddingBean.Req csj = parse(CSJS2SBiddingBean.Req.parser(), body);
        if (csj != null && !csj.getToken().isEmpty() && csj.getAdsLotsCount() > 0
                && csj.getUnknownFields().asMap().isEmpty()) {
            String slot = csj.getAdsLots(0);
            return Answer.protobuf(0, "", CSJS2SBiddingBean.Resp.newBuilder().setPrice(bidPrice(slot) / 100.0)
                    .setAdm(adm(slot)).addWinNoticeUrl(noticeUrl("win", "csj", slot))
                    .addLossNoticeUrl(noticeUrl("loss", "csj", slot)).build().toByteString());
        }
        return null;
    }

    private static <T> T parse(Parser<T> parser, byte[] body) {
        try {
            return parser.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The price in fen that this server bids for a slot (placement): 1.00 to 99.99 yuan, one for each slot. */
    public static long bidPrice(String slot) {
        return 100 + Math.floorMod(slot.hashCode(), 9900);
    }

    private static String adm(String slot) {
        return "ad for " + slot + " " + UUID.randomUUID();
    }

    private String noticeUrl(String result, String network, String slot) {
        return baseUrl() + NOTICE_PATH.substring(1) + result + "/" + network + "?slot="
                + URLEncoder.encode(slot, StandardCharsets.UTF_8);
    }

    /** A small solid PNG (32x32). */
    private static byte[] adImage() throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, 0xF5454D);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

}
