/*
 * Runs requests built through OkHttpManager's GET and POST builders against LocalServer and
 * collects what the callbacks deliver. Each test enqueues a request with a StringResponseParser.
 * awaitResult then drives the main looper until a callback has stored something in result. The
 * server's record of received requests checks what was sent. reset runs before and after each
 * test, so a handler one test adds does not reach the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import okhttp3.Call;
import okhttp3.MediaType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The okhttputils copy (UpdateManager's GET, AdbActiveReporter's POST string) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    private LocalServer server;
    /**
     * The first outcome a callback reports: the body string, the failure exception, or the hook
     * list. It stays null while the test waits.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() {
        server = LocalServer.start();
        server.reset();
    }

    @After
    public void dropEndpoints() {
        server.reset();
    }

    private StringResponseParser parser() {
        return new StringResponseParser() {
            @Override
            public void onSuccess(String response, int id) {
                // Success must be delivered on the main thread, which is why awaitResult idles the
                // main looper.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(response);
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                result.set(e);
            }
        };
    }

    private Object awaitResult() throws InterruptedException {
        // Up to 500 rounds of running the main looper's pending tasks and sleeping 20 ms, about 10
        // seconds, until a callback stores a result.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void getAnswersOnTheMainThread() throws Exception {
        OkHttpManager.getRequestBuilder().url(server.baseUrl() + "config?v=1").build().enqueue(parser());
        // The server answers this request with its path and query, so the body shows that the full
        // URL reached the server.
        assertEquals("/config?v=1", awaitResult());
        assertTrue(server.received().stream().anyMatch(request -> request.method.equals("GET")
                && request.path.equals("/config?v=1")));
    }

    @Test
    public void postStringSendsTheContent() throws Exception {
        OkHttpManager.postRequestBuilder().url(server.baseUrl() + "active").content("{\"priority\":7}")
                .setMediaType(MediaType.parse("application/json; charset=utf-8")).build().enqueue(parser());
        // Only success matters here; the body that was actually sent is checked in the server's
        // record below.
        assertTrue(awaitResult() instanceof String);
        LocalServer.Received received = server.received().stream()
                .filter(request -> request.path.equals("/active")).findFirst().get();
        assertEquals("POST", received.method);
        assertEquals("{\"priority\":7}", received.text);
    }

    @Test
    public void startComesBeforeTheResultAndFinishAfterIt() throws Exception {
        List<String> hooks = new CopyOnWriteArrayList<>();
        OkHttpManager.getRequestBuilder().url(server.baseUrl() + "config").build().enqueue(new StringResponseParser() {
            @Override
            public void onStart(int id) {
                hooks.add("start");
            }

            @Override
            public void onSuccess(String response, int id) {
                hooks.add("success");
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                hooks.add("failure");
            }

            @Override
            public void onFinish(int id) {
                hooks.add("finish");
                // Storing the list ends the wait only once finish has run, after the other hooks.
                result.set(hooks);
            }
        });
        awaitResult();
        // Start must come before success, and finish must come after it.
        assertEquals(Arrays.asList("start", "success", "finish"), hooks);
    }

    @Test
    public void anErrorStatusReachesOnFailure() throws Exception {
        // A handler that matches every request answers 500 with an empty body. That status must
        // reach onFailure as an IOException rather than onSuccess.
        server.add(request -> true, request -> new LocalServer.Answer(500, new byte[0]));
        OkHttpManager.getRequestBuilder().url(server.baseUrl() + "config").build().enqueue(parser());
        assertTrue(awaitResult() instanceof java.io.IOException);
    }
}
