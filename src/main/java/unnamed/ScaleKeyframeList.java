/*
 * Holds Vector2D scale keyframes and builds a Vector2KeyframeAnimation over the same inherited
 * list when asked.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ScaleKeyframeList extends KeyframeList<Vector2D, Vector2D> {

  public ScaleKeyframeList(List<Keyframe<Vector2D>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<Vector2D, Vector2D> createAnimation() {
    return new Vector2KeyframeAnimation(keyframes);
  }
}
