package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class KeyframeList<V, O> implements KeyframeSource<V, O> {
  final List<Keyframe<V>> keyframes;

  KeyframeList(V keyframeValue) {
    this(Collections.singletonList(new Keyframe<V>(keyframeValue)));
  }

  KeyframeList(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isEmpty() {
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (!keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
