package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerKeyframeList extends KeyframeList<Integer, Integer> {
    public IntegerKeyframeList(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
