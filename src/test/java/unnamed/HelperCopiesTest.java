/*
 * Exercises small helpers under Robolectric: range and comparison functions, an array converter
 * that hands items to enum and date converters, a letter body parser, log trimming with upload,
 * and a data report task. It also covers a system property clearer, a config store and the failure
 * path of an express banner. Most tests call a method and assert its value. The log test runs the
 * trimmer twice in the background and polls until files go, and the banner test reaches an
 * anonymous listener through reflection.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.telmeno.core.ext.RecordingAdListener;

import org.json.JSONObject;
import org.json.alipay.a;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

@RunWith(RobolectricTestRunner.class)
public class HelperCopiesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void rangesAndComparisonsComeOutRight() {
        assertEquals(new IntRange(1, 3), IntRangesKt.until(1, 4));
        // Computing 1 until MIN_VALUE as MIN_VALUE - 1 would wrap to MAX_VALUE and give
        // 1..MAX_VALUE, so the empty result shows that case is caught.
        assertTrue(IntRangesKt.until(1, Integer.MIN_VALUE).isEmpty());
        IntProgression down = IntRangesKt.downTo(5, 1);
        assertEquals(5, down.getFirst());
        assertEquals(1, down.getLast());
        assertEquals(-1, down.getStep());
        assertEquals(3, IntRangesKt.coerceAtLeast(2, 3));
        assertEquals(2, IntRangesKt.coerceAtMost(5, 2));
        // The end 7 is inclusive: step 3 reaches 1, 4 and 7.
        LongProgressionIterator iterator = new LongProgressionIterator(1, 7, 3);
        List<Long> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.nextLong());
        }
        assertEquals(Arrays.asList(1L, 4L, 7L), values);
        // A null sorts before any value, giving -1.
        assertEquals(-1, ComparisonsKt.compare(null, "a"));
        assertTrue(ComparisonsKt.compare("b", "a") > 0);
    }

    @Test
    public void arrayConverterHandsItemsToTheEnumAndDateConverters() throws Exception {
        ArrayAdapter arrays = new ArrayAdapter();
        // An enum is written as its name and a Date as its milliseconds since the epoch.
        assertEquals(Arrays.asList("SECONDS", 5L), arrays.serialize(new Object[] {TimeUnit.SECONDS, new Date(5)}));
        assertArrayEquals(new TimeUnit[] {TimeUnit.DAYS},
                (Object[]) arrays.deserialize(new a("[\"DAYS\"]"), TimeUnit[].class));
        Date[] dates = (Date[]) arrays.deserialize(new a("[1600000000000]"), Date[].class);
        assertEquals(1600000000000L, dates[0].getTime());
        // The nested case checks that each inner array is converted with the component type, and
        // that an empty inner one stays an empty TimeUnit array.
        assertArrayEquals(new TimeUnit[][] {{TimeUnit.DAYS}, {}},
                (Object[]) arrays.deserialize(new a("[[\"DAYS\"], []]"), TimeUnit[][].class));
    }

    @Test
    public void letterBodyParsesAsJsonOrGivesNull() {
        assertEquals(1, new Letter("envelope", "{\"a\":1}").getBodyJson().optInt("a"));
        assertNull(new Letter("envelope", "not json").getBodyJson());
    }

    @Test
    public void logTrimUploadsTheNewestFinishedLogAndDeletesTheOlderOnes() throws Exception {
        File dir = temp.newFolder();
        File oldest = write(dir, "20200101.log", "first");
        File newest = write(dir, "20200102.log", "second");
        // Today's log is expected to be neither uploaded nor deleted in either run.
        File today = write(dir, new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log", "today");
        List<String> uploads = new ArrayList<>();

        // Returning false marks the upload as failed, so the newest finished log is kept while the
        // older one is still deleted.
        new LogFileManager(dir.getPath(), content -> {
            uploads.add(content);
            return false;
        }).trimInBackground();
        awaitDeleted(oldest);
        assertTrue(newest.exists());

        // List.add returns true, so this run counts the upload as a success and the newest
        // finished log is deleted.
        new LogFileManager(dir.getPath(), uploads::add).trimInBackground();
        awaitDeleted(newest);
        assertTrue(today.exists());
        // Both runs upload the newest finished log, wrapped as a JSON object with its text in the
        // error field. The oldest log is never uploaded.
        String expected = "{\"type\":\"id\",\"error\":\"second\"}";
        assertEquals(Arrays.asList(expected, expected), uploads);
    }

    @Test
    public void dataReportTaskKeepsTheResultOrTheFailure() {
        DataReportResult accepted = new DataReportResult();
        new DataReportUploadTask(new DataReportUploader(request -> accepted), new DataReportRequest()).run();
        // The result is kept in a static field, so this check and the next read whatever the
        // latest task wrote.
        assertSame(accepted, DataReportUploader.result);

        new DataReportUploadTask(new DataReportUploader(request -> {
            throw new IOException("down");
        }), new DataReportRequest()).run();
        assertFalse(DataReportUploader.result.success);
        // On failure the stored result has success false, and its resultCode begins with the fixed
        // text and the exception's toString.
        assertTrue(DataReportUploader.result.resultCode.startsWith("static data rpc upload error, java.io.IOException: down"));
    }

    @Test
    public void clearsASystemProperty() {
        System.setProperty("hongbao.test.property", "set");
        assertEquals("", PropertyUtils.clearProperty("hongbao.test.property"));
        assertNull(System.getProperty("hongbao.test.property"));
    }

    @Test
    public void feedConfigWithoutACommaIsReadAsItsOneValue() throws Exception {
        new ConfigJsonStore().save(new JSONObject().put("", "10"));
        // A value with no comma comes back as a one-element array rather than being split.
        assertArrayEquals(new String[] {"10"}, ConfigStore.getInstance().getFeedConfig());
    }

    @Test
    public void expressBannerReportsAFailedLoadWhenTheNetworkAnswersNoAd() throws Exception {
        List<String> events = new ArrayList<>();
        PangleExpressBannerAd banner = new PangleExpressBannerAd(RuntimeEnvironment.getApplication(), null, null,
                new RecordingAdListener(events), null, "");
        // the load listener the banner hands to the CSJ SDK (its first anonymous class)
        Constructor<?> sdkListener = Class.forName(PangleExpressBannerAd.class.getName() + "$1")
                .getDeclaredConstructor(PangleExpressBannerAd.class);
        // An anonymous inner class constructor takes the enclosing instance as its parameter and
        // is not public, hence the lookup by that type and setAccessible.
        sdkListener.setAccessible(true);
        ((TTAdNative.NativeExpressAdListener) sdkListener.newInstance(banner)).onNativeExpressAdLoad(new ArrayList<>());
        // Runs any work posted to the main thread before the event list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed"), events);
    }

    private static File write(File dir, String name, String text) throws IOException {
        return Files.write(new File(dir, name).toPath(), text.getBytes()).toFile();
    }

    private static void awaitDeleted(File file) throws InterruptedException {
        // Polls up to 100 times at 50 ms, giving the background trim about 5 seconds. The
        // assertion names the file on failure.
        for (int i = 0; i < 100 && file.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(file.getName(), file.exists());
    }
}
