/*
 * jsonToPoints reads an outer array of arrays and passes each inner array to jsonToPoint.
 * jsonToPoint chooses by the next token, and for a nested array it recurses once. For the object
 * form, valueFromObject takes x or y as a bare number or as the first number of an array. Extra
 * numbers are skipped in every form.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads points of Lottie JSON: [x, y], {"x": .., "y": ..} or two bare numbers, times the scale. */
class JsonUtils {
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    private JsonUtils() {
    }

    static List<PointF> jsonToPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // The loop stops at the first element that is not an array: [[1,2],[3,4]] gives two
        // points, while a bare number left in the outer array makes the endArray below throw.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(jsonToPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER:
                // For the input [1, 2, 3] with scale 2, x and y are read as 1 and 2, the 3 is
                // skipped, and the result is (2, 4). The enclosing array is closed by the caller,
                // not here.
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            case BEGIN_ARRAY:
                reader.beginArray();
                // An extra level of array, as in [[1, 2]], is opened and closed around the
                // recursive read.
                PointF point = jsonToPoint(reader, scale);
                reader.endArray();
                return point;
            case BEGIN_OBJECT:
                // A key missing from the object leaves its coordinate at 0.
                float objectX = 0f;
                float objectY = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_NAMES)) {
                        case 0:
                            objectX = valueFromObject(reader);
                            break;
                        case 1:
                            objectY = valueFromObject(reader);
                            break;
                        // Names other than x and y are skipped together with their values.
                        default:
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(objectX * scale, objectY * scale);
            default:
                // Strings, booleans and null at the point's start end in IllegalArgumentException.
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    private static float valueFromObject(JsonReader reader) throws IOException {
        // For the input {"x": [5, 6]}, x is 5 and the 6 is skipped.
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
