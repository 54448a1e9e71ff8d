package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GradientStrokeParser {
    private static JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "", "", "", "", "", "", "", "");
    private static final JsonReader.Options COLOR_NAMES = JsonReader.Options.of("", "");
    private static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("", "");

    static GradientStroke parse(JsonReader jsonReader, LottieComposition composition) throws IOException {
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue gradientColor = null;
        AnimatableIntegerValue opacity = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        float miterLimit = 0.0f;
        AnimatableFloatValue dashOffset = null;
        boolean hidden = false;
        List lineDashPattern = new ArrayList<>();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    int colorPointCount = -1;
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        int colorNameIndex = jsonReader.selectName(COLOR_NAMES);
                        if (colorNameIndex == 0) {
                            colorPointCount = jsonReader.nextInt();
                        } else if (colorNameIndex != 1) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        } else {
                            gradientColor = AnimatableValueParsers.parseGradientColor(jsonReader, composition, colorPointCount);
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 2:
                    opacity = AnimatableValueParsers.parseInteger(jsonReader, composition);
                    break;
                case 3:
                    gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableValueParsers.parsePoint(jsonReader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParsers.parsePoint(jsonReader, composition);
                    break;
                case 6:
                    width = AnimatableValueParsers.parseFloat(jsonReader, composition);
                    break;
                case 7:
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 8:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 11:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        String dashName = null;
                        AnimatableFloatValue dashValue = null;
                        while (jsonReader.hasNext()) {
                            int dashNameIndex = jsonReader.selectName(DASH_PATTERN_NAMES);
                            if (dashNameIndex != 0) {
                                if (dashNameIndex != 1) {
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                } else {
                                    dashValue = AnimatableValueParsers.parseFloat(jsonReader, composition);
                                }
                            } else {
                                dashName = jsonReader.nextString();
                            }
                        }
                        jsonReader.endObject();
                        if (dashName.equals("")) {
                            dashOffset = dashValue;
                        } else if (dashName.equals("") || dashName.equals("")) {
                            composition.setHasDashPattern(true);
                            lineDashPattern.add(dashValue);
                        }
                    }
                    jsonReader.endArray();
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                        break;
                    } else {
                        break;
                    }
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        return new GradientStroke(name, gradientType, gradientColor, opacity, startPoint, endPoint, width, lineCapType, lineJoinType, miterLimit, lineDashPattern, dashOffset, hidden);
    }
}
