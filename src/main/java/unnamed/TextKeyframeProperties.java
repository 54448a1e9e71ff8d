/*
 * Groups the optional animated text properties: fill color, stroke color, stroke width and
 * tracking, any of which may be null. The constructor takes them as color, stroke, strokeWidth,
 * tracking, which differs from the field order.
 */
package unnamed;

import androidx.annotation.Nullable;

public class TextKeyframeProperties {
    @Nullable
    public final ColorKeyframeList stroke;
    @Nullable
    public final FloatKeyframeList tracking;
    @Nullable
    public final ColorKeyframeList color;
    @Nullable
    public final FloatKeyframeList strokeWidth;

    public TextKeyframeProperties(@Nullable ColorKeyframeList color, @Nullable ColorKeyframeList stroke, @Nullable FloatKeyframeList strokeWidth, @Nullable FloatKeyframeList tracking) {
        this.color = color;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
        this.tracking = tracking;
    }
}
