package unnamed;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class FontJsonParser {

  private static final JsonReader.Options FONT_OPTIONS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

  static Font parseFont(JsonReader reader) throws IOException {
    reader.beginObject();
    String family = null;
    String name = null;
    String style = null;
    float ascent = 0f;
    while (reader.hasNext()) {
      switch (reader.selectName(FONT_OPTIONS)) {
        case 0:
          family = reader.nextString();
          break;
        case 1:
          name = reader.nextString();
          break;
        case 2:
          style = reader.nextString();
          break;
        case 3:
          ascent = (float) reader.nextDouble();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Font(family, name, style, ascent);
  }
}
