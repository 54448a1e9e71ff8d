package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class ShapeRepeater implements ContentModifier, PathHolder, DrawingContent, BaseKeyframeAnimation.AnimationListener, ContentOwner {
    private final LottieDrawable drawable;
    private final String name;
    private final com.airbnb.lottie.model.layer.BaseLayer layer;
    private final BaseKeyframeAnimation<Float, Float> copies;
    private final BaseKeyframeAnimation<Float, Float> offset;
    private final TransformKeyframeAnimation transform;

    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final boolean hidden;
    private ContentGroup contentGroup;

    public ShapeRepeater(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, com.airbnb.lottie.model.content.Repeater repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeater.getName();
        this.hidden = repeater.isHidden();
        copies = repeater.getCopies().createAnimation();
        layer.addAnimation(copies);
        copies.addUpdateListener(this);

        offset = repeater.getOffset().createAnimation();
        layer.addAnimation(offset);
        offset.addUpdateListener(this);

        transform = repeater.getTransform().createAnimation();
        transform.addAnimationsToLayer(layer);
        transform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        contentGroup.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public <T> void addValueCallback(final T property, @Nullable final LottieValueCallback<T> callback) {
        if (transform.applyValueCallback(property, callback)) {
            return;
        }

        if (property == com.airbnb.lottie.LottieProperty.REPEATER_COPIES) {
            copies.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.REPEATER_OFFSET) {
            offset.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        contentGroup.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void collectPaths(ListIterator<Content> contentsIter) {
        if (contentGroup != null) {
            return;
        }

        // Refresh the contentsIter so that it is just before ourselves.
        while (contentsIter.hasPrevious() && contentsIter.previous() != this) {
        }
        List<Content> contents = new ArrayList<>();
        while (contentsIter.hasPrevious()) {
            contents.add(contentsIter.previous());
            contentsIter.remove();
        }

        Collections.reverse(contents);

        contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, contents, null);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();

        float startOpacity = transform.getStartOpacity().getValue() / 100f;
        float endOpacity = transform.getEndOpacity().getValue() / 100f;

        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.getMatrixForRepeater(i + offset));

            float newAlpha = parentAlpha * MiscUtils.lerp(startOpacity, endOpacity, i / copies);
            contentGroup.draw(canvas, matrix, (int) newAlpha);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        Path contentPath = contentGroup.getPath();

        path.reset();

        float copies = this.copies.getValue();
        float offset = this.offset.getValue();

        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(transform.getMatrixForRepeater(i + offset));
            path.addPath(contentPath, matrix);
        }

        return path;
    }
}
