/*
 * Exercises copies of Lottie's parsing and drawing code against the Lottie library under
 * Robolectric with native graphics, so drawing writes real pixels into a Bitmap. Parser tests feed
 * JSON strings through an okio-backed JsonReader and compare the values read. The keyframe test
 * parses, links and animates a list. The drawing test builds a path, a stroke and a fill by hand
 * inside a group, then reads pixels back. Every parse uses the same minimal 100-frame composition
 * from composition().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieCopiesTest {
    @Test
    public void floatKeyframesInterpolateAndHold() throws Exception {
        // Three keyframes: the first rises from 0 to 100 by frame 50, the second holds 100 from
        // frame 50, and the last only marks frame 100 as the end.
        JsonReader reader = reader("[{\"t\":0,\"s\":[0],\"e\":[100]},{\"t\":50,\"s\":[100],\"e\":[0],\"h\":1},{\"t\":100}]");
        // KeyframeListParser.parseKeyframes finds the list under a blank hidden key, so the test walks it as it does.
        List<Keyframe<Float>> keyframes = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            keyframes.add(KeyframeParser.parseKeyframe(reader, composition(), 1f, FloatParser.INSTANCE, true));
        }
        KeyframeListParser.linkKeyframes(keyframes);
        BaseKeyframeAnimation<Float, Float> animation = new FloatKeyframeList(keyframes).createAnimation();
        // Progress 0.25 of the 0 to 100 frame range is frame 25, halfway through the first
        // keyframe, so going from 0 to 100 gives 50.
        animation.setProgress(0.25f);
        assertEquals(50f, animation.getValue(), 0.01f);
        // Frame 75 falls in the hold keyframe, which keeps its start value 100 instead of moving
        // toward its end value 0.
        animation.setProgress(0.75f);
        assertEquals(100f, animation.getValue(), 0.01f);
    }

    @Test
    public void propertyWithoutKeyframesParsesToNoKeyframes() throws Exception {
        // A property with "a":0 but no "k" key must yield an empty keyframe list rather than fail.
        assertTrue(AnimatableValueParsers.parseFloat(reader("{\"a\":0}"), composition()).getKeyframes().isEmpty());
    }

    @Test
    public void groupFillsAndStrokesItsPath() throws Exception {
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition());
        // The drawable's root layer is private, so it is read by reflection to give the contents a
        // BaseLayer to belong to.
        Field field = LottieDrawable.class.getDeclaredField("compositionLayer");
        field.setAccessible(true);
        BaseLayer layer = (BaseLayer) field.get(drawable);
        // A closed square from (20,20) to (80,80). corner() puts both control points on the
        // vertex, so every side is a straight line.
        ShapeData square = new ShapeData(new PointF(20, 20), true,
                Arrays.asList(corner(80, 20), corner(80, 80), corner(20, 80)));
        List<Content> contents = Arrays.asList(
                new ShapePathContent(drawable, layer, new ShapePath("square", 0, new AnimatableShapeValue(value(square)), false)),
                new LottieStrokeContent(drawable, layer, new ShapeStroke("stroke", null, Collections.emptyList(),
                        new AnimatableColorValue(value(Color.BLUE)), new AnimatableIntegerValue(value(100)),
                        new AnimatableFloatValue(value(6f)), ShapeStroke.LineCapType.BUTT, ShapeStroke.LineJoinType.MITER, 4f, false)),
                new LottieFillContent(drawable, layer, new ShapeFill("fill", true, Path.FillType.WINDING,
                        new AnimatableColorValue(value(Color.RED)), new AnimatableIntegerValue(value(100)), false)));
        ContentGroup group = new ContentGroup(drawable, layer, "group", false, contents, null);
        // Nothing stands before or after the group, so it is given empty lists on both sides
        // before it draws.
        group.setContents(Collections.emptyList(), Collections.emptyList());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        group.draw(new Canvas(bitmap), new Matrix(), 255);
        // (50,50) is inside the square, so the red fill shows. x=80 lies on the right edge, inside
        // the 6-pixel blue stroke that spans 77 to 83. x=90 is beyond the stroke and stays fully
        // transparent, 0.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(80, 50));
        assertEquals(0, bitmap.getPixel(90, 50));
    }

    @Test
    public void valueAndFontParsersReadTheirJson() throws Exception {
        // [1,0,0,1] must come out as opaque red, so values up to 1 are read as fractions.
        // [0,0,255,128] is read on the 0 to 255 scale with alpha last.
        assertEquals(Color.RED, (int) ColorParser.instance.parse(reader("[1,0,0,1]"), 1f));
        assertEquals(Color.argb(128, 0, 0, 255), (int) ColorParser.instance.parse(reader("[0,0,255,128]"), 1f));
        // An x given as a one-element array and a y given as a bare number are both accepted. Each
        // is multiplied by the scale 2, so (3,4) becomes (6,8).
        assertEquals(new PointF(6, 8), PointFParser.INSTANCE.parse(reader("{\"x\":[3],\"y\":4}"), 2f));
        // Scale is given in percent, so 50 and 200 become 0.5 and 2.
        ScaleXY scale = ScaleXyParser.INSTANCE.parse(reader("[50,200]"), 1f);
        assertEquals(0.5f, scale.getScaleX(), 1e-6f);
        assertEquals(2f, scale.getScaleY(), 1e-6f);
        Font font = FontJsonParser.parseFont(
                reader("{\"fFamily\":\"Serif\",\"fName\":\"Serif-Bold\",\"origin\":0,\"fStyle\":\"Bold\",\"ascent\":72}"));
        assertEquals(Arrays.asList("Serif", "Serif-Bold", "Bold"), Arrays.asList(font.getFamily(), font.getName(), font.getStyle()));
    }

    @Test
    public void polystarReadsAnAnimatedPosition() throws Exception {
        // as one point, and as x and y apart (their keyframe lists stand under the list's hidden key, blank here)
        for (String position : Arrays.asList("{\"a\":0,\"k\":[50,20]}",
                "{\"s\":true,\"x\":{\"a\":0,\"\":50},\"y\":{\"a\":0,\"\":20}}")) {
            // "sy":1 selects the star type, and each position form is placed under "p".
            JsonReader reader = reader("{\"nm\":\"star\",\"sy\":1,\"p\":" + position + "}");
            // The parser starts after the opening brace, so the test consumes the brace first.
            reader.beginObject();
            PolystarShape star = PolystarShapeParser.parse(reader, composition());
            assertEquals(PolystarShape.Type.STAR, star.getType());
            // Positions are scaled by screen density, so (50,20) comes back multiplied by
            // Utils.dpScale() in both forms.
            assertEquals(new PointF(50 * Utils.dpScale(), 20 * Utils.dpScale()),
                    star.getPosition().createAnimation().getValue());
        }
    }

    /**
     * A 100x100 composition spanning frames 0 to 100 with no layers. fromJsonStringSync returns a
     * LottieResult, and its value is the composition.
     */
    private static LottieComposition composition() {
        return LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"w\":100,\"h\":100,\"ip\":0,\"op\":100,\"fr\":30,\"layers\":[]}", null).getValue();
    }

    /**
     * Wraps the JSON text in an okio Buffer for Lottie's streaming JsonReader.
     */
    private static JsonReader reader(String json) {
        return JsonReader.of(new Buffer().writeUtf8(json));
    }

    /**
     * A single static keyframe, so the animatable value never changes.
     */
    private static <T> List<Keyframe<T>> value(T value) {
        return Collections.singletonList(new Keyframe<>(value));
    }

    private static CubicCurveData corner(float x, float y) {
        return new CubicCurveData(new PointF(x, y), new PointF(x, y), new PointF(x, y));
    }
}
