package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface KeyframeSource<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isEmpty();
}
