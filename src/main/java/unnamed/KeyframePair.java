package unnamed;

import androidx.annotation.Nullable;

public class KeyframePair {
    @Nullable
    public final IntegerKeyframeAnimation2 endKeyframe;
    @Nullable
    public final FloatKeyframeAnimation endEase;
    @Nullable
    public final IntegerKeyframeAnimation2 startKeyframe;
    @Nullable
    public final FloatKeyframeAnimation startEase;

    public KeyframePair(@Nullable IntegerKeyframeAnimation2 startKeyframe, @Nullable IntegerKeyframeAnimation2 endKeyframe, @Nullable FloatKeyframeAnimation startEase, @Nullable FloatKeyframeAnimation endEase) {
        this.startKeyframe = startKeyframe;
        this.endKeyframe = endKeyframe;
        this.startEase = startEase;
        this.endEase = endEase;
    }
}
