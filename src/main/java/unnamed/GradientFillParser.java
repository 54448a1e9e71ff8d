package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class GradientFillParser {

    private static final JsonReader.a_2 NAMES = JsonReader.a_2.a("", "", "", "", "", "", "", "");
    private static final JsonReader.a_2 STOP_NAMES = JsonReader.a_2.a("", "");

    static com.airbnb.lottie.model.content.d parse(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        Path.FillType fillType = Path.FillType.WINDING;
        String name = null;
        GradientType gradientType = null;
        GradientColorKeyframeList color = null;
        IntegerKeyframeList opacity = null;
        PointKeyframeList startPoint = null;
        PointKeyframeList endPoint = null;
        boolean hidden = false;


        while (reader.f()) {
            switch (reader.o(NAMES)) {
                case 0:
                    name = reader.k();
                    break;
                case 1:
                    int startPointX = -1;
                    reader.c();

                    while (reader.f()) {
                        switch (reader.o(STOP_NAMES)) {
                            case 0:
                                startPointX = reader.i();
                                break;
                            case 1:
                                color = AnimatableValueParsers.parseIntegerKeyframes(reader, composition, startPointX);
                                break;
                            default:
                                reader.p();
                                reader.q();
                                break;
                        }
                    }

                    reader.e();

                    break;
                case 2:
                    opacity = AnimatableValueParsers.parseOpacity(reader, composition);
                    break;
                case 3:
                    gradientType = reader.i() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableValueParsers.parseRotation(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParsers.parseRotation(reader, composition);
                    break;
                case 6:
                    fillType = reader.i() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;

                case 7:
                    hidden = reader.g();
                    break;
                default:
                    reader.p();
                    reader.q();
            }
        }


        return new com.airbnb.lottie.model.content.d(name, gradientType, fillType, color, opacity,
                startPoint, endPoint, null, null, hidden);
    }
}
