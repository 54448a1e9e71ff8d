/*
 * Holds a shape trim's animated start, end and offset, plus its trim type; ShapeContentUtils reads
 * the current values to cut a path. Each of the three animations is added to the owning layer and
 * reports its changes here. onValueChanged then passes them on to every listener registered with
 * addUpdateListener, so shapes that use the trim can redraw.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/** Trims the paths of the shapes beside it; tells its listeners when start, end or offset change. */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final boolean hidden;
    /**
     * Listeners are called in the order they were added; a listener added twice is called twice.
     */
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> startAnimation;
    private final BaseKeyframeAnimation<?, Float> endAnimation;
    private final BaseKeyframeAnimation<?, Float> offsetAnimation;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.getName();
        hidden = trimPath.isHidden();
        type = trimPath.getType();
        startAnimation = trimPath.getStart().createAnimation();
        endAnimation = trimPath.getEnd().createAnimation();
        offsetAnimation = trimPath.getOffset().createAnimation();
        // Adding the animations to the layer lets the layer drive their progress along with its
        // other animations.
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        // Listening on all three means a change in start, end or offset alone is enough to notify
        // the shapes.
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public String getName() {
        return name;
    }

    void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    /**
     * ShapeContentUtils reads start and end as percents and offset as degrees, dividing them by
     * 100 and by 360.
     */
    BaseKeyframeAnimation<?, Float> getStart() {
        return startAnimation;
    }

    BaseKeyframeAnimation<?, Float> getEnd() {
        return endAnimation;
    }

    BaseKeyframeAnimation<?, Float> getOffset() {
        return offsetAnimation;
    }

    boolean isHidden() {
        return hidden;
    }
}
