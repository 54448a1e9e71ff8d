/*
 * Runs Android helper classes under Robolectric with native graphics, so real bitmaps are encoded
 * and decoded. The classes covered are a local URI fetcher, a fuzzy-key bitmap cache, scroll
 * boundary checks, an interpolator with density conversion, status bar setup, sampled decoding, a
 * content observer, an HTTP connection wrapper and a font manager. Each test builds its own
 * inputs, often files in the per-test temporary folder. Where callbacks are posted, the test
 * drives the main looper before checking results. One test swaps a static density value and
 * restores it in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.airbnb.lottie.FontAssetDelegate;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidCopiesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void localUriFetcherOpensTheUriOrReportsTheFailure() throws Exception {
        File file = temp.newFile();
        Files.write(file.toPath(), "abc".getBytes());
        // The test reads this list right after loadData returns, so both fetches must report
        // before returning. Index 0 then holds the stream for the existing file and index 1 the
        // failure for the missing one.
        List<Object> results = new ArrayList<>();
        DataFetcher.DataCallback<InputStream> callback = new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                results.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        };
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        streamFetcher(resolver, Uri.fromFile(file)).loadData(Priority.NORMAL, callback);
        // A file URI to a name never created makes openInputStream throw FileNotFoundException,
        // which the test expects to arrive through onLoadFailed.
        streamFetcher(resolver, Uri.fromFile(new File(temp.getRoot(), "missing"))).loadData(Priority.NORMAL, callback);

        // The stream is closed here because the fetcher's close step is never called in this test.
        try (InputStream in = (InputStream) results.get(0)) {
            assertEquals("abc", new String(in.readAllBytes()));
        }
        assertTrue(results.get(1) instanceof java.io.FileNotFoundException);
    }

    @Test
    public void fuzzyKeyCacheKeepsOneBitmapPerImage() {
        // The 1 MiB limit is far above the 4 and 16 bytes of the two ARGB_8888 bitmaps, so any
        // removal comes from the comparator and not from size eviction.
        ComparingBitmapCache cache = new ComparingBitmapCache(new LruMemoryCache(1 << 20),
                MemoryCacheUtils.createFuzzyKeyComparator());
        Bitmap small = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap large = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.put("http://a/img.png_10x10", small);
        // The fuzzy comparator treats keys that share the part before the last underscore as the
        // same image, so this put replaces the 10x10 entry and leaves one key.
        cache.put("http://a/img.png_20x20", large);
        assertEquals(Collections.singletonList("http://a/img.png_20x20"), new ArrayList<>(cache.keys()));
        assertSame(large, cache.get("http://a/img.png_20x20"));
    }

    @Test
    public void scrollBoundaryFollowsTheTouchedChild() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        parent.addView(child);
        // The parent spans 0..100 on both axes and the child only its top half, so y 20 touches
        // the child and y 80 touches empty parent space.
        parent.layout(0, 0, 100, 100);
        child.layout(0, 0, 100, 50);
        assertTrue(ViewScrollUtils.canRefresh(parent, new PointF(50, 20)));
        // With this tag the touched child blocks refresh, while a touch below it still allows
        // refresh.
        child.setTag("fixed");
        assertFalse(ViewScrollUtils.canRefresh(parent, new PointF(50, 20)));
        assertTrue(ViewScrollUtils.canRefresh(parent, new PointF(50, 80)));
        // Load-more is refused for the touched child at y 20 when the last argument is true.
        assertFalse(ViewScrollUtils.canLoadMore(parent, new PointF(50, 20), true));
    }

    @Test
    public void viscousCurveAndDensityConversion() throws Exception {
        SpringInterpolator interpolator = new SpringInterpolator();
        // The curve must start at 0, end at 1 and rise in between, checked here at 0.1 against
        // 0.3.
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-6f);
        assertTrue(interpolator.getInterpolation(0.3f) > interpolator.getInterpolation(0.1f));
        // The density is read once from the system; the host's is 1, so the test sets 1.5 for the conversion.
        Field density = DensityUtils.class.getDeclaredField("density");
        density.setAccessible(true);
        float systemDensity = density.getFloat(null);
        // At 1.5, 40 dp gives 60 px, 1 dp gives 1.5 which rounds to 2, and 40 px gives 26.67 which
        // rounds to 27.
        density.setFloat(null, 1.5f);
        try {
            assertEquals(60, DensityUtils.dpToPx(40));
            assertEquals(2, DensityUtils.dpToPx(1));
            assertEquals(27, DensityUtils.pxToDp(40));
        } finally {
            // The field is static, so restoring it keeps 1.5 from reaching any later test that
            // converts units.
            density.setFloat(null, systemDensity);
        }
    }

    @Test
    public void statusBarTakesTheColourAndLightFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        // The true argument is expected to set the light status bar flag, and red, the first
        // colour, is the one the window ends up with.
        StatusBarUtils.setStatusBarColor(activity, true, Color.RED, Color.BLUE);
        assertEquals(Color.RED, window.getStatusBarColor());
        assertNotEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Full screen mode is checked only through the translucent status flag on the window
        // attributes.
        StatusBarUtils.setFullScreen(window);
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Test
    public void sampledDecodeHalvesUntilTheTargetSize() throws Exception {
        File file = temp.newFile("image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Halving 100x80 twice gives 50x40 and then 25x20, where the height meets the 20 target
        // while the width stays above it.
        Bitmap bitmap = FilePathUtils.decodeSampledBitmap(file.getPath(), 20, 20);
        assertEquals(25, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }

    @Test
    public void contentChangeReachesTheListener() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The handler runs on the main looper, so the change is delivered only when that looper is
        // idled below.
        ContentChangeObserver observer = new ContentChangeObserver(new Handler(Looper.getMainLooper()));
        List<Uri> changed = new ArrayList<>();
        observer.setListener((selfChange, uri) -> changed.add(uri));
        Uri uri = Uri.parse("content://com.ans.dtgk.test/items");
        // With notifyForDescendants false, only this exact URI reaches the observer.
        resolver.registerContentObserver(uri, false, observer);
        resolver.notifyChange(uri, null);
        // Runs the onChange callback that notifyChange posted to the observer's handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(uri), changed);
    }

    @Test
    public void urlConnectionSendsTheRequestAndReadsTheAnswer() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler echoes the request's X-Ask header as X-Echo, then sends a 200 whose body
            // length of 2 matches the "ok" bytes.
            exchange.getResponseHeaders().add("X-Echo", exchange.getRequestHeaders().getFirst("X-Ask"));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            HttpConnection connection = new UrlHttpConnection.ConnectionFactory()
                    .createConnection("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            // setRequestMethod reports acceptance as a boolean. The request is sent only by
            // execute, which must come before any response field is read.
            assertTrue(connection.setRequestMethod("GET"));
            connection.addHeader("X-Ask", "42");
            connection.execute();
            assertEquals(200, connection.getResponseCode());
            assertEquals("42", connection.getResponseHeaderField("X-Echo"));
            try (InputStream in = connection.getInputStream()) {
                assertEquals("ok", new String(in.readAllBytes()));
            }
        } finally {
            // Stopping in finally ends the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void sampledDecodeClosesTheFile() throws Exception {
        File file = temp.newFile("closed.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FilePathUtils.decodeSampledBitmap(file.getPath(), 4, 4);
        int open = 0;
        // Each entry in /proc/self/fd is a symbolic link for one open descriptor of this process.
        // Counting the links that resolve to the decoded file shows whether the decoder left it
        // open. This check works only on Linux.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // isSameFile throws for links that name no reachable path, such as sockets, and
                // those entries count as not open.
                open += Files.isSameFile(Files.readSymbolicLink(fd.toPath()), file.toPath()) ? 1 : 0;
            } catch (IOException gone) {
                // an fd closed meanwhile
            }
        }
        assertEquals(0, open);
    }

    @Test
    public void fontManagerAsksTheDelegateWithoutAView() {
        Typeface serif = Typeface.create("serif", Typeface.NORMAL);
        // The null first argument means no view or callback is given, so the typeface must come
        // from the delegate alone.
        FontAssetManager manager = new FontAssetManager(null, new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return serif;
            }
        });
        // The manager is expected to return the delegate's typeface unchanged for this family and
        // style.
        assertSame(serif, manager.getTypeface("Title", "Regular"));
    }

    private static LocalUriFetcher<InputStream> streamFetcher(ContentResolver resolver, Uri uri) {
        // The subclass supplies only the stream-specific steps: opening through the content
        // resolver, closing the stream and naming InputStream as the data class.
        return new LocalUriFetcher<InputStream>(resolver, uri) {
            @Override
            protected InputStream openData(Uri uri, ContentResolver contentResolver) throws java.io.FileNotFoundException {
                // A missing file makes this throw FileNotFoundException, which the throws clause
                // passes on to the fetcher.
                return contentResolver.openInputStream(uri);
            }

            @Override
            protected void closeData(InputStream data) throws IOException {
                data.close();
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }
        };
    }
}
