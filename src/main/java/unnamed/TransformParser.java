package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

public class TransformParser {
    private static JsonReader.Options keyNames = JsonReader.Options.of("k");

    private static JsonReader.Options transformNames = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

    private static boolean isDefaultAnchor(AnimatablePathValue anchorPoint) {
        return anchorPoint == null || (anchorPoint.isStatic() && anchorPoint.getKeyframes().get(0).startValue.equals(0f, 0f));
    }

    private static boolean isDefaultPosition(AnimatableValue<PointF, PointF> position) {
        return position == null || (!(position instanceof AnimatableSplitDimensionPathValue) && position.isStatic() && position.getKeyframes().get(0).startValue.equals(0f, 0f));
    }

    private static boolean isDefaultScale(AnimatableScaleValue scale) {
        return scale == null || (scale.isStatic() && scale.getKeyframes().get(0).startValue.equals(1f, 1f));
    }

    private static boolean isDefaultRotation(AnimatableFloatValue rotation) {
        return rotation == null || (rotation.isStatic() && rotation.getKeyframes().get(0).startValue == 0f);
    }

    private static boolean isDefaultSkew(AnimatableFloatValue skew) {
        return skew == null || (skew.isStatic() && skew.getKeyframes().get(0).startValue == 0f);
    }

    private static boolean isDefaultSkewAngle(AnimatableFloatValue skewAngle) {
        return skewAngle == null || (skewAngle.isStatic() && skewAngle.getKeyframes().get(0).startValue == 0f);
    }

    public static AnimatableTransform parseTransform(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // The transform may be wrapped in an object.
        boolean isObject = (reader.peek() == JsonReader.Token.BEGIN_OBJECT);
        if (isObject) {
            reader.beginObject();
        }

        AnimatablePathValue anchorPoint = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatableScaleValue scale = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue skew = null;
        AnimatableFloatValue skewAngle = null;
        AnimatableIntegerValue opacity = null;
        AnimatableFloatValue startOpacity = null;
        AnimatableFloatValue endOpacity = null;

        while (reader.hasNext()) {
            switch (reader.selectName(transformNames)) {
                case 0:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(keyNames)) {
                            case 0:
                                anchorPoint = AnimatablePathParser.parse(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    position = AnimatablePathParser.parseSplitPath(reader, composition);
                    break;
                case 2:
                    scale = AnimatableValueParsers.parseScale(reader, composition);
                    break;
                case 3:
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case 4:
                    rotation = AnimatableValueParsers.parseFloatWithScale(reader, composition, false);
                    if (rotation.getKeyframes().isEmpty()) {
                        rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
                    } else if (rotation.getKeyframes().get(0).startValue == null) {
                        rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
                    }
                    break;
                case 5:
                    opacity = AnimatableValueParsers.parseInteger(reader, composition);
                    break;
                case 6:
                    startOpacity = AnimatableValueParsers.parseFloatWithScale(reader, composition, false);
                    break;
                case 7:
                    endOpacity = AnimatableValueParsers.parseFloatWithScale(reader, composition, false);
                    break;
                case 8:
                    skew = AnimatableValueParsers.parseFloatWithScale(reader, composition, false);
                    break;
                case 9:
                    skewAngle = AnimatableValueParsers.parseFloatWithScale(reader, composition, false);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (isObject) {
            reader.endObject();
        }

        if (isDefaultAnchor(anchorPoint)) {
            anchorPoint = null;
        }
        if (isDefaultPosition(position)) {
            position = null;
        }
        if (isDefaultRotation(rotation)) {
            rotation = null;
        }
        if (isDefaultScale(scale)) {
            scale = null;
        }
        if (isDefaultSkew(skew)) {
            skew = null;
        }
        if (isDefaultSkewAngle(skewAngle)) {
            skewAngle = null;
        }

        return new AnimatableTransform(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }
}
