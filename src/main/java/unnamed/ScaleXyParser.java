package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ScaleXyParser implements ValueParser<Vector2D> {
    public static final ScaleXyParser INSTANCE = new ScaleXyParser();

    private ScaleXyParser() {
    }

    @Override
    public Vector2D parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;

        if (isArray) {
            reader.beginArray();
        }

        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();

        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }

        return new Vector2D(sx / 100f * scale, sy / 100f * scale);
    }
}
