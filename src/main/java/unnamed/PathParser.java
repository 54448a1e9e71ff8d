package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a point of a position path keyframe; hands on to Lottie's PathParser. */
public class PathParser implements ValueParser<PointF> {
    /**
     * The one shared instance; the constructor is private.
     */
    public static final PathParser INSTANCE = new PathParser();

    private PathParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        // Delegates, so points read the same way as in Lottie's own path parser.
        return com.airbnb.lottie.parser.PathParser.INSTANCE.parse(reader, scale);
    }
}
