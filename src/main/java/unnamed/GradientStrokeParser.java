package unnamed;

import com.airbnb.lottie.LottieComposition;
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
        GradientColor gradientColor = null;
        IntegerKeyframeList integerKeyframeList = null;
        PointKeyframeList pointKeyframeList = null;
        PointKeyframeList pointKeyframeList2 = null;
        FloatKeyframeAnimation floatKeyframeAnimation = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        float f = 0.0f;
        FloatKeyframeAnimation floatKeyframeAnimation2 = null;
        boolean z = false;
        List arrayList = new ArrayList<>();
        while (jsonReader.f()) {
            switch (jsonReader.o(NAMES)) {
                case 0:
                    str = jsonReader.k();
                    break;
                case 1:
                    int i = -1;
                    jsonReader.c();
                    while (jsonReader.f()) {
                        int o = jsonReader.o(COLOR_NAMES);
                        if (o == 0) {
                            i = jsonReader.i();
                        } else if (o != 1) {
                            jsonReader.p();
                            jsonReader.q();
                        } else {
                            gradientColor = AnimatableValueParsers.parseIntegerKeyframes(jsonReader, composition, i);
                        }
                    }
                    jsonReader.e();
                    break;
                case 2:
                    integerKeyframeList = AnimatableValueParsers.parseOpacity(jsonReader, composition);
                    break;
                case 3:
                    gradientType = jsonReader.i() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    pointKeyframeList = AnimatableValueParsers.parseRotation(jsonReader, composition);
                    break;
                case 5:
                    pointKeyframeList2 = AnimatableValueParsers.parseRotation(jsonReader, composition);
                    break;
                case 6:
                    floatKeyframeAnimation = AnimatableValueParsers.parseFloat(jsonReader, composition);
                    break;
                case 7:
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.i() - 1];
                    break;
                case 8:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.i() - 1];
                    break;
                case 9:
                    f = (float) jsonReader.h();
                    break;
                case 10:
                    z = jsonReader.g();
                    break;
                case 11:
                    jsonReader.b();
                    while (jsonReader.f()) {
                        jsonReader.c();
                        String str2 = null;
                        FloatKeyframeAnimation floatKeyframeAnimation3 = null;
                        while (jsonReader.f()) {
                            int o2 = jsonReader.o(STOP_NAMES);
                            if (o2 != 0) {
                                if (o2 != 1) {
                                    jsonReader.p();
                                    jsonReader.q();
                                } else {
                                    floatKeyframeAnimation3 = AnimatableValueParsers.parseFloat(jsonReader, composition);
                                }
                            } else {
                                str2 = jsonReader.k();
                            }
                        }
                        jsonReader.e();
                        if (str2.equals("")) {
                            floatKeyframeAnimation2 = floatKeyframeAnimation3;
                        } else if (str2.equals("") || str2.equals("")) {
                            composition.t(true);
                            arrayList.add(floatKeyframeAnimation3);
                        }
                    }
                    jsonReader.d();
                    if (arrayList.size() == 1) {
                        arrayList.add(arrayList.get(0));
                        break;
                    } else {
                        break;
                    }
                default:
                    jsonReader.p();
                    jsonReader.q();
                    break;
            }
        }
        return new GradientStroke(str, gradientType, gradientColor, integerKeyframeList, pointKeyframeList, pointKeyframeList2, floatKeyframeAnimation, lineCapType, lineJoinType, f, arrayList, floatKeyframeAnimation2, z);
    }
}
