package unnamed;

import androidx.annotation.Nullable;

public class KeyframePair {
    @Nullable
    public final ColorKeyframeList endKeyframe;
    @Nullable
    public final FloatKeyframeAnimation endEase;
    @Nullable
    public final ColorKeyframeList startKeyframe;
    @Nullable
    public final FloatKeyframeAnimation startEase;

    public KeyframePair(@Nullable ColorKeyframeList startKeyframe, @Nullable ColorKeyframeList endKeyframe, @Nullable FloatKeyframeAnimation startEase, @Nullable FloatKeyframeAnimation endEase) {
        this.startKeyframe = startKeyframe;
        this.endKeyframe = endKeyframe;
        this.startEase = startEase;
        this.endEase = endEase;
    }
}
