package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class DocumentDataKeyframeAnimation2 extends KeyframeList<DocumentData, DocumentData> {
    public DocumentDataKeyframeAnimation2(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentDataKeyframeAnimation createAnimation() {
        return new DocumentDataKeyframeAnimation(this.keyframes);
    }
}
