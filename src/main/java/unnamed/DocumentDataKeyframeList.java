/*
 * Holds text-document keyframes and acts as a factory that wraps them in a
 * DocumentDataKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class DocumentDataKeyframeList extends KeyframeList<DocumentData, DocumentData> {
    public DocumentDataKeyframeList(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new animation over the same keyframes list.
     */
    @Override
    public DocumentDataKeyframeAnimation createAnimation() {
        return new DocumentDataKeyframeAnimation(this.keyframes);
    }
}
