package unnamed;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class FontJsonParser {

  private static final JsonReader.Options FONT_OPTIONS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

  static Font parseFont(JsonReader reader) throws IOException {
    reader.c();
    String family = null;
    String name = null;
    String style = null;
    float ascent = 0f;
    while (reader.f()) {
      switch (reader.selectName(FONT_OPTIONS)) {
        case 0:
          family = reader.k();
          break;
        case 1:
          name = reader.k();
          break;
        case 2:
          style = reader.k();
          break;
        case 3:
          ascent = (float) reader.h();
          break;
        default:
          reader.p();
          reader.q();
      }
    }
    reader.e();
    return new Font(family, name, style, ascent);
  }
}
