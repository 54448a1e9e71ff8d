package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a point of a position path keyframe; hands on to Lottie's PathParser. */
public class KeyframeValueParser implements ValueParser<PointF> {
    public static final KeyframeValueParser INSTANCE = new KeyframeValueParser();

    private KeyframeValueParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return com.airbnb.lottie.parser.PathParser.INSTANCE.parse(reader, scale);
    }
}
