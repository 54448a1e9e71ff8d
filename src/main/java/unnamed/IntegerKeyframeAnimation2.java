package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerKeyframeAnimation2 extends KeyframeList<Integer, Integer> {

    public IntegerKeyframeAnimation2(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerAnimator(keyframes);
    }
}
