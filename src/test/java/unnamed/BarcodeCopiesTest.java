/*
 * Checks barcode pieces under Robolectric. The first is a UPC-A reader fed a drawn luminance frame
 * with a two-digit add-on, read through a cropping source. The others are the camera preview and
 * autofocus callbacks that forward results to a Handler. The frame test draws bars pixel by pixel
 * inside a grey border, so the crop must skip it. The callback test calls each callback twice and
 * advances the main looper clock, showing each delivers one message and the focus result arrives
 * later than the frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCopiesTest {

    @Test
    public void upcARowWithTwoDigitAddOnDecodesFromACroppedFrame() throws Exception {
        boolean[] code = new EAN13Writer().encode("0036000291452");
        // add-on "13": start guard 1011, '1' in L parity, separator 01, '3' in G parity (13 % 4 == 1)
        String addOn = "1011" + "0011001" + "01" + "0100001";
        // A 95-module EAN-13 row and a 20-module add-on give 10 + 95 + 9 + 20 + 10 = 144 modules,
        // or 432 pixels at scale 3. The two 10s are quiet zones and the 9 is the gap before the
        // add-on.
        int modules = 10 + code.length + 9 + addOn.length() + 10, scale = 3, width = modules * scale, height = 12;
        int border = 5, frameWidth = width + 2 * border;
        byte[] frame = new byte[frameWidth * (height + 2 * border)];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // m is the module index inside the main code and a the index inside the add-on.
                // Quiet zones and the gap fall outside both ranges and stay white.
                int m = x / scale - 10, a = m - code.length - 9;
                boolean black = m >= 0 && m < code.length ? code[m] : a >= 0 && a < addOn.length() && addOn.charAt(a) == '1';
                frame[(y + border) * frameWidth + x + border] = black ? 0 : (byte) 255;
            }
        }
        // The crop starts 5 pixels in on both axes and spans exactly the drawn area, so the grey
        // border is never read.
        CroppedYuvSource source = new CroppedYuvSource(frame, frameWidth, height + 2 * border, border, border, width, height);

        Result result = new UpcAReader().decode(new BinaryBitmap(new HybridBinarizer(source)));

        assertEquals("036000291452", result.getText());
        assertEquals("13", result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
        assertEquals(13, result.getResultMetadata().get(ResultMetadataType.ISSUE_NUMBER));
    }

    @Test
    public void previewFrameAndFocusResultReachTheHandlerOnce() {
        List<Message> received = new ArrayList<>();
        // The message is copied because the looper recycles the original after the callback
        // returns.
        Handler handler = new Handler(Looper.getMainLooper(), message -> received.add(Message.obtain(message)));
        CameraPreviewCallback preview = new CameraPreviewCallback(new CameraConfigManager(new Point(640, 480)), true);
        preview.setPreviewHandler(handler, 7);
        byte[] frame = new byte[4];
        preview.onPreviewFrame(frame, null);
        preview.onPreviewFrame(frame, null);
        AutoFocusListener focus = new AutoFocusListener();
        focus.setCallback(handler, 8);
        focus.onAutoFocus(true, null);
        focus.onAutoFocus(true, null);

        // At 1499 ms only the frame has arrived. The focus result needs 1 ms more, so it is
        // delivered 1500 ms after the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertEquals(1, received.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        // Two messages in all means the repeated frame and focus calls added none.
        assertEquals(2, received.size());
        Message frameMessage = received.get(0);
        assertEquals(7, frameMessage.what);
        assertEquals(640, frameMessage.arg1);
        assertEquals(480, frameMessage.arg2);
        assertEquals(frame, frameMessage.obj);
        assertEquals(8, received.get(1).what);
        assertEquals(true, received.get(1).obj);
    }
}
