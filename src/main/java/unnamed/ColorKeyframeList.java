/*
 * Holds integer color keyframes and turns them into a ColorKeyframeAnimation built over the same
 * inherited list.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeList extends KeyframeList<Integer, Integer> {

    public ColorKeyframeList(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
