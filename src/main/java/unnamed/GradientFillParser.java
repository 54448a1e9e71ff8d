package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class GradientFillParser {

    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "", "", "", "");
    private static final JsonReader.Options COLOR_NAMES = JsonReader.Options.of("", "");

    static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        Path.FillType fillType = Path.FillType.WINDING;
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        boolean hidden = false;


        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    int colorPointCount = -1;
                    reader.beginObject();

                    while (reader.hasNext()) {
                        switch (reader.selectName(COLOR_NAMES)) {
                            case 0:
                                colorPointCount = reader.nextInt();
                                break;
                            case 1:
                                color = AnimatableValueParsers.parseGradientColor(reader, composition, colorPointCount);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }

                    reader.endObject();

                    break;
                case 2:
                    opacity = AnimatableValueParsers.parseInteger(reader, composition);
                    break;
                case 3:
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableValueParsers.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParsers.parsePoint(reader, composition);
                    break;
                case 6:
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;

                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }


        return new GradientFill(name, gradientType, fillType, color, opacity,
                startPoint, endPoint, null, null, hidden);
    }
}
