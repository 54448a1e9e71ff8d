/*
 * A group owns a list of contents and, when it is given a transform, a transform animation whose
 * changes invalidate the drawable. In the constructor, each ContentModifier in the list is handed
 * an iterator at the list's end so that it can take the contents before it. setContents, getPath,
 * draw and getBounds all walk the list from last to first. draw and getBounds combine the parent
 * matrix with the group's matrix, and draw also scales the parent alpha by the transform's
 * opacity. A hidden group draws nothing and gives an empty path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/** A group of contents drawn (and giving one path) under the group's own transform and opacity. */
public class ContentGroup implements DrawingContent, PathHolder, BaseKeyframeAnimation.AnimationListener {
    /**
     * Scratch matrix reused by draw, getBounds, getPath and, when there is no transform,
     * getTransformationMatrix; each call overwrites it, so a result must be used before the next
     * call.
     */
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String name;
    private final boolean hidden;
    private final List<Content> contents;
    private final LottieDrawable lottieDrawable;
    /**
     * Filled on the first getPathList call and never rebuilt, so later changes to the contents
     * list are not reflected.
     */
    @Nullable
    private List<PathHolder> pathContents;
    /**
     * Null when there is no transform; draw then passes the parent matrix and alpha on unchanged.
     */
    @Nullable
    private TransformKeyframeAnimation transformAnimation;

    ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden, List<Content> contents,
                 @Nullable AnimatableTransform transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;
        if (transform != null) {
            transformAnimation = transform.createAnimation();
            transformAnimation.addAnimationsToLayer(layer);
            // Registering as listener makes every transform value change reach onValueChanged and
            // so redraw the drawable.
            transformAnimation.addListener(this);
        }
        // Gathered from last to first, then called from the end of that list, so the modifiers run
        // in contents order: for [A, M1, B, M2], M1 runs before M2.
        List<ContentModifier> modifiers = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof ContentModifier) {
                modifiers.add((ContentModifier) contents.get(i));
            }
        }
        for (int i = modifiers.size() - 1; i >= 0; i--) {
            // Each modifier gets a fresh iterator at the list's current end, so it sees any
            // removals made by the modifiers before it.
            modifiers.get(i).collectPaths(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // For the contents [A, B, C], C gets before = parent's list and after = [A, B]; B gets
        // before = parent's list + [C] and after = [A]; A gets before = parent's list + [C, B] and
        // after = [].
        List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    List<PathHolder> getPathList() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof PathHolder) {
                    pathContents.add((PathHolder) contents.get(i));
                }
            }
        }
        return pathContents;
    }

    /**
     * Returns the animation's live matrix, or the shared scratch matrix reset to the identity.
     */
    Matrix getTransformationMatrix() {
        if (transformAnimation != null) {
            return transformAnimation.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    @Override
    public Path getPath() {
        // Only the group's own transform is used here, not a parent's; the reset leaves the
        // identity when there is no transform.
        matrix.reset();
        if (transformAnimation != null) {
            matrix.set(transformAnimation.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathHolder) {
                path.addPath(((PathHolder) contents.get(i)).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        int alpha = parentAlpha;
        if (transformAnimation != null) {
            matrix.preConcat(transformAnimation.getMatrix());
            // Opacity is 0..100 and defaults to 100; for example, opacity 50 with a parent alpha
            // of 200 gives 0.5 × 200 / 255 × 255 = 100.
            int opacity = transformAnimation.getOpacity() == null ? 100 : transformAnimation.getOpacity().getValue();
            alpha = (int) ((opacity / 100f * parentAlpha / 255f) * 255);
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawingContent) {
                ((DrawingContent) contents.get(i)).draw(canvas, matrix, alpha);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transformAnimation != null) {
            matrix.preConcat(transformAnimation.getMatrix());
        }
        // The rect is cleared once, and each child writes its bounds into it before the union;
        // outBounds is never reset here, so the caller's starting value is kept in the union.
        rect.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawingContent) {
                ((DrawingContent) contents.get(i)).getBounds(rect, matrix, applyParents);
                outBounds.union(rect);
            }
        }
    }
}
