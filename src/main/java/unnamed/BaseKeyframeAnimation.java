/*
 * setProgress clamps the progress, stores it and notifies listeners only when it changes. getValue
 * finds the keyframe holding that progress and turns the progress into a 0..1 fraction through the
 * keyframe's interpolator. It then hands both to the subclass's getValue(keyframe, fraction). A
 * value callback can be stored in a protected field for subclasses.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates one property between its keyframes: the progress (0..1 of the composition) picks the current keyframe,
 * and the subclass interpolates its start and end values.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>(1);
    private final List<? extends Keyframe<K>> keyframes;
    protected float progress = 0f;
    @Nullable
    protected LottieValueCallback<A> valueCallback;
    @Nullable
    private Keyframe<K> cachedKeyframe;

    BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        // Progress is held to the span the keyframes cover: with keyframes from 0.2 to 0.8,
        // setProgress(0.1) stores 0.2 and setProgress(0.9) stores 0.8.
        if (progress < getStartDelayProgress()) {
            progress = getStartDelayProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // An unchanged value returns early, so listeners are not told about repeated frames.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Checks the last keyframe found first. Otherwise it starts at the last keyframe and, only if
     * the progress lies before that keyframe's start, walks back to the first one that contains
     * it, ending at index 0 if none does. At least one keyframe is needed, because the list is
     * indexed at size minus one. Example: keyframes spanning 0 to 0.5 and 0.5 to 1 with progress
     * 0.3, where 0.3 is before 0.5, so the walk checks the second keyframe and then finds the
     * first.
     */
    protected Keyframe<K> getCurrentKeyframe() {
        if (cachedKeyframe != null && cachedKeyframe.containsProgress(progress)) {
            return cachedKeyframe;
        }
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // Example: a keyframe from 0.2 to 0.6 at progress 0.3 gives 0.1 / 0.4 = 0.25.
        float progressIntoFrame = progress - keyframe.getStartProgress();
        float keyframeProgress = keyframe.getEndProgress() - keyframe.getStartProgress();
        return progressIntoFrame / keyframeProgress;
    }

    protected float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // The linear fraction is eased by the keyframe's own interpolator; static keyframes always
        // report 0.
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    private float getStartDelayProgress() {
        // With no keyframes, the start is 0 and the end is 1, so setProgress clamps to the whole
        // composition.
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public float getProgress() {
        return progress;
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    /**
     * Subclasses turn a keyframe and its eased 0..1 fraction into the animated value.
     */
    abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
