/*
 * Reads one Lottie shape path from JSON into ShapeData: a closed flag plus matching lists of
 * vertices, in-tangents and out-tangents, each scaled as it is read. Tangents are relative to
 * their vertex, so the cubic segment from vertex i-1 to vertex i gets control points
 * vertex[i-1]+out[i-1] and vertex[i]+in[i]. A closed path adds one more segment back to vertex 0,
 * and the first vertex becomes the start point.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<com.airbnb.lottie.model.content.ShapeData> {

    /**
     * Stateless shared instance; the private constructor keeps it the only one.
     */
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "");

    private ShapeDataParser() {
    }

    @Override
    public com.airbnb.lottie.model.content.ShapeData parse(JsonReader reader, float scale) throws IOException {
        // The points data is either directly inside an array or wrapped in an object.

        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // Unwraps an optional enclosing array; the closing bracket is consumed after the
            // object whenever END_ARRAY comes next.
            reader.beginArray();
        }
        boolean closed = false;

        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // NAMES order fixes the case numbers: 0 is the closed flag, 1 the vertices, 2 the
            // in-tangents and 3 the out-tangents; unknown keys are skipped together with their
            // values.
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = JsonUtils.jsonToPoints(reader, scale);
                    break;
                case 2:
                    inTangents = JsonUtils.jsonToPoints(reader, scale);
                    break;
                case 3:
                    outTangents = JsonUtils.jsonToPoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required, while closed defaults to false when absent.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // An empty vertex list yields an open shape at the origin with no curves, even when closed
        // was true.
        if (pointsArray.isEmpty()) {
            return new com.airbnb.lottie.model.content.ShapeData(new PointF(), false, Collections.emptyList());
        }

        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        // The capacity of length covers the length-1 open segments plus the optional closing one.
        List<com.airbnb.lottie.model.CubicCurveData> curves = new ArrayList<>(length);

        // With vertices A, B and C this adds A→B and B→C; closed adds C→A, for three curves in
        // all.
        for (int i = 1; i < length; i++) {
            PointF point = pointsArray.get(i);
            PointF previousPoint = pointsArray.get(i - 1);
            // The tangent lists need at least as many entries as there are vertices, or get throws
            // IndexOutOfBoundsException.
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);
            // Example: a previous vertex (0,0) with out-tangent (5,0) gives control point (5,0),
            // and a vertex (10,0) with in-tangent (-5,0) also gives (5,0).
            PointF vertex1 = MiscUtils.addPoints(previousPoint, cp1);
            PointF vertex2 = MiscUtils.addPoints(point, cp2);
            curves.add(new com.airbnb.lottie.model.CubicCurveData(vertex1, vertex2, point));
        }

        if (closed) {
            // The closing segment runs from the last vertex to the first, using the last
            // out-tangent and the first in-tangent.
            PointF point = pointsArray.get(0);
            PointF previousPoint = pointsArray.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            PointF vertex1 = MiscUtils.addPoints(previousPoint, cp1);
            PointF vertex2 = MiscUtils.addPoints(point, cp2);
            curves.add(new com.airbnb.lottie.model.CubicCurveData(vertex1, vertex2, point));
        }

        return new com.airbnb.lottie.model.content.ShapeData(vertex, closed, curves);
    }
}
