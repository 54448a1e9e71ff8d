package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

abstract class ListKeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {

  ListKeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
