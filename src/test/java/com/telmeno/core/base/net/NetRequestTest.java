/*
 * Drives each request kind of the network layer against LocalServer, a local HTTP server started
 * once for the class. The kinds are JSON and encoded ("secure") posts through the controllers,
 * protobuf calls with and without a response envelope, plain GET, model parsing, and host and
 * header setup. Success and failure listeners both append to one results list. awaitResult pumps
 * the main looper until an entry arrives and then requires exactly one, so each test also proves a
 * single listener fired. Answers queued with server.add apply until the reset that runs around
 * every test.
 */
package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.telmeno.core.EventNetController;
import com.telmeno.core.SecurityNetController;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import localserver.LocalServer.Answer;
import localserver.LocalServer.Kind;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OptionalValue;

/** Each request kind of the network layer, from the app's start to the server stand-in and back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private static LocalServer server;
    /**
     * Both listeners of every call add into this list, so its size counts answers of either kind.
     */
    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = LocalServer.start();
    }

    @Before
    @After
    public void resetServer() {
        server.reset();
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Object awaitResult() throws InterruptedException {
        // Polls up to 500 times, 20 ms apart (about ten seconds), idling the main looper because
        // the listeners are delivered there; the last idle and the size check of 1 then catch a
        // second, late delivery.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    /** The first request that matches: the app's own start-up calls reach the stand-in too. */
    private LocalServer.Received sent(java.util.function.Predicate<LocalServer.Received> match) {
        // Throws AssertionError when nothing matches, so a call that never reached the server
        // fails the test here.
        return server.received().stream().filter(match).findFirst().orElseThrow(AssertionError::new);
    }

    private void failWith(int code, Kind kind) {
        // The matcher accepts every request, so the answer applies to whatever is sent next,
        // start-up calls included; protobuf calls get an envelope carrying the code, other kinds
        // an error answer of that kind.
        server.add(request -> true, request -> kind == Kind.PROTOBUF
                ? Answer.protobuf(code, "refused", ByteString.EMPTY) : Answer.error(kind, code, "refused"));
    }

    @Test
    public void jsonCallGoesToTheStandInAndItsDataComesBack() throws Exception {
        new EventNetController(app()).postEvent(7, 3, "opened", results::add, results::add);
        JSONObject data = (JSONObject) awaitResult();
        // The request is found by its decoded text rather than its path, since other calls reach
        // the server as well.
        LocalServer.Received received = sent(request -> request.text.contains("opened"));
        assertEquals(Kind.JSON, received.kind);
        assertTrue(received.path.startsWith("/"));
        // With no queued answer the server replies with the params it received, so data equal to
        // them shows the listener gets the response's data unchanged.
        assertEquals(received.params().toString(), data.toString());
        assertTrue(data.toString().contains("opened"));
    }

    @Test
    public void jsonCallErrorCodeReachesTheErrorListener() throws Exception {
        failWith(-2, Kind.JSON);
        new EventNetController(app()).fetchUserInfo(results::add, results::add);
        StarbabaServerError error = (StarbabaServerError) awaitResult();
        assertEquals(-2, error.getErrorCode());
    }

    @Test
    public void secureCallSendsAnEncodedBodyAndDecodesTheAnswer() throws Exception {
        new SecurityNetController(app()).postUserId("token-1", results::add, results::add);
        JSONObject data = (JSONObject) awaitResult();
        LocalServer.Received received = sent(request -> request.text.contains("token-1"));
        assertEquals(Kind.SECURE, received.kind);
        // The raw body must not contain the token while the server's decoded text does, showing
        // the body is encoded on the way out and the answer decoded on the way back.
        assertFalse(new String(received.body).contains("token-1"));
        assertTrue(received.text.contains("token-1"));
        assertEquals(received.params().toString(), data.toString());
    }

    @Test
    public void secureCallErrorCodeReachesTheErrorListener() throws Exception {
        failWith(-3, Kind.SECURE);
        new SecurityNetController(app()).postUserId("token-1", results::add, results::add);
        assertEquals(-3, ((StarbabaServerError) awaitResult()).getErrorCode());
    }

    private ProtobufNetRequest.ProtobufBuilder<NetProtobuf.Response> protobufCall(NetProtobuf.Response message) {
        // The cast is needed because the chained builder methods return the base builder type; Url
        // points at host3 with empty path parts.
        return (ProtobufNetRequest.ProtobufBuilder<NetProtobuf.Response>) ProtobufNetRequest
                .requestBuilder(app(), NetProtobuf.Response.getDefaultInstance()).RequestProtobuf(message)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "", "")).Success(results::add).Fail(results::add);
    }

    @Test
    public void protobufCallUnwrapsTheEnvelopeOrTakesTheRawMessage() throws Exception {
        NetProtobuf.Response message = NetProtobuf.Response.newBuilder().setCode(5).setMsg("bid").build();
        // The default answer wraps the message in an envelope, and the call must unwrap it to
        // produce a value equal to the message sent.
        protobufCall(message).build().request();
        assertEquals(message, awaitResult());
        sent(request -> request.kind == Kind.PROTOBUF);

        results.clear();
        server.add(request -> true, request -> Answer.rawProtobuf(message));
        // customResponse makes the call take the body as the message itself; the server sends the
        // raw protobuf with no envelope, and the listener must still receive a value equal to
        // message.
        protobufCall(NetProtobuf.Response.getDefaultInstance()).customResponse().build().request();
        assertEquals(message, awaitResult());
    }

    @Test
    public void protobufCallErrorCodeReachesTheErrorListener() throws Exception {
        failWith(-1, Kind.PROTOBUF);
        protobufCall(NetProtobuf.Response.getDefaultInstance()).build().request();
        assertEquals(-1, ((StarbabaServerError) awaitResult()).getErrorCode());
    }

    @Test
    public void getCallReturnsTheText() throws Exception {
        GETNetRequest.requestBuilder(app()).Url(server.baseUrl() + "win?price=12").Success(results::add)
                .Fail(results::add).build().request();
        // The server returns the request's path and query as text, so the result equals
        // "/win?price=12" exactly.
        assertEquals("/win?price=12", awaitResult());
        assertEquals("GET", sent(request -> request.path.startsWith("/win")).method);
    }

    /** A model filled from the answer's data. */
    public static class EventModel extends BaseModel {
        String name;
    }

    @Test
    public void modelCallParsesTheDataOrHandsOnTheErrorOnce() throws Exception {
        EventNetController controller = new EventNetController(app());
        server.add(request -> true, request -> Answer.success(Kind.JSON, new JSONObject().put("name", "n1")));
        // The last argument receives an OptionalValue: here it holds the parsed model, while the
        // success listener does nothing.
        controller.post(null, "", EventModel.class, params -> { }, results::add);
        OptionalValue<EventModel> model = (OptionalValue<EventModel>) awaitResult();
        assertEquals("n1", model.get().name);

        results.clear();
        failWith(-4, Kind.JSON);
        // With the success listener null and an error queued, the last argument receives a present
        // value; awaitResult's size check of one shows the error was handed on only once.
        controller.get(null, "", EventModel.class, null, results::add);
        assertTrue(((OptionalValue<?>) awaitResult()).isPresent());
    }

    @Test
    public void hostsPointAtTheStandInAndThePheadHeaderIsSent() throws Exception {
        // The base host URL must begin with the server's base URL, showing the app's start pointed
        // the hosts at the local server.
        assertTrue(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "", "").startsWith(server.baseUrl()));
        new EventNetController(app()).fetchUserInfo(results::add, results::add);
        // fetchUserInfo sends no params, so the echoed data is an empty JSON object.
        assertEquals("{}", awaitResult().toString());
        // The phead header is taken as the first header value that starts with "{", then parsed by
        // new JSONObject, which throws if it is not valid JSON.
        String phead = sent(request -> request.method.equals("GET")).headers.values().stream()
                .filter(value -> value.startsWith("{")).findFirst().orElse("");
        assertNotEquals("", phead);
        new JSONObject(phead);
    }
}
