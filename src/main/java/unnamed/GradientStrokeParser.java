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
    private static final JsonReader.Options STOP_NAMES = JsonReader.Options.of("", "");

    static GradientStroke parse(JsonReader jsonReader, LottieComposition composition) throws IOException {
        String str = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue gradientColor = null;
        AnimatableIntegerValue integerKeyframeList = null;
        AnimatablePointValue pointKeyframeList = null;
        AnimatablePointValue pointKeyframeList2 = null;
        AnimatableFloatValue floatKeyframeAnimation = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        float f = 0.0f;
        AnimatableFloatValue floatKeyframeAnimation2 = null;
        boolean z = false;
        List arrayList = new ArrayList<>();
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    str = jsonReader.nextString();
                    break;
                case 1:
                    int i = -1;
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        int o = jsonReader.selectName(COLOR_NAMES);
                        if (o == 0) {
                            i = jsonReader.nextInt();
                        } else if (o != 1) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        } else {
                            gradientColor = AnimatableValueParsers.parseGradientColor(jsonReader, composition, i);
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 2:
                    integerKeyframeList = AnimatableValueParsers.parseInteger(jsonReader, composition);
                    break;
                case 3:
                    gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    pointKeyframeList = AnimatableValueParsers.parsePoint(jsonReader, composition);
                    break;
                case 5:
                    pointKeyframeList2 = AnimatableValueParsers.parsePoint(jsonReader, composition);
                    break;
                case 6:
                    floatKeyframeAnimation = AnimatableValueParsers.parseFloat(jsonReader, composition);
                    break;
                case 7:
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 8:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 9:
                    f = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    z = jsonReader.nextBoolean();
                    break;
                case 11:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        String str2 = null;
                        AnimatableFloatValue floatKeyframeAnimation3 = null;
                        while (jsonReader.hasNext()) {
                            int o2 = jsonReader.selectName(STOP_NAMES);
                            if (o2 != 0) {
                                if (o2 != 1) {
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                } else {
                                    floatKeyframeAnimation3 = AnimatableValueParsers.parseFloat(jsonReader, composition);
                                }
                            } else {
                                str2 = jsonReader.nextString();
                            }
                        }
                        jsonReader.endObject();
                        if (str2.equals("")) {
                            floatKeyframeAnimation2 = floatKeyframeAnimation3;
                        } else if (str2.equals("") || str2.equals("")) {
                            composition.setHasDashPattern(true);
                            arrayList.add(floatKeyframeAnimation3);
                        }
                    }
                    jsonReader.endArray();
                    if (arrayList.size() == 1) {
                        arrayList.add(arrayList.get(0));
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
        return new GradientStroke(str, gradientType, gradientColor, integerKeyframeList, pointKeyframeList, pointKeyframeList2, floatKeyframeAnimation, lineCapType, lineJoinType, f, arrayList, floatKeyframeAnimation2, z);
    }
}
