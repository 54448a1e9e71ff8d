package unnamed;

import androidx.annotation.Nullable;

public class KeyframePair {
    @Nullable
    public final ColorKeyframeList endKeyframe;
    @Nullable
    public final FloatKeyframeList endEase;
    @Nullable
    public final ColorKeyframeList startKeyframe;
    @Nullable
    public final FloatKeyframeList startEase;

    public KeyframePair(@Nullable ColorKeyframeList startKeyframe, @Nullable ColorKeyframeList endKeyframe, @Nullable FloatKeyframeList startEase, @Nullable FloatKeyframeList endEase) {
        this.startKeyframe = startKeyframe;
        this.endKeyframe = endKeyframe;
        this.startEase = startEase;
        this.endEase = endEase;
    }
}
