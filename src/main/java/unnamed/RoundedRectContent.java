package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener, ContentOwner, PathHolder {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private boolean pathCached;
    private final BaseKeyframeAnimation<?, PointF> position;
    private final BaseKeyframeAnimation<?, PointF> size;
    private final BaseKeyframeAnimation<?, Float> cornerRadius;
    private CompoundTrimPathContent trimPaths = new CompoundTrimPathContent();

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer,
                              RectangleShape roundedRectangle) {
        name = roundedRectangle.getName();
        hidden = roundedRectangle.isHidden();
        drawable = lottieDrawable;
        position = roundedRectangle.getPosition().createAnimation();
        size = roundedRectangle.getSize().createAnimation();
        cornerRadius = roundedRectangle.getCornerRadius().createAnimation();

        layer.addAnimation(position);
        layer.addAnimation(size);
        layer.addAnimation(cornerRadius);

        position.addUpdateListener(this);
        size.addUpdateListener(this);
        cornerRadius.addUpdateListener(this);
    }

    private void invalidate() {
        pathCached = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (!(content instanceof TrimPathContent)) {
                continue;
            }
            TrimPathContent trimPath = (TrimPathContent) content;
            if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                trimPaths.addContent(trimPath);
                trimPath.addUpdateListener(this);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.RECTANGLE_SIZE) {
            size.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            position.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.CORNER_RADIUS) {
            cornerRadius.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathCached) {
            return path;
        }

        path.reset();

        if (hidden) {
            pathCached = true;
            return path;
        }

        PointF size = this.size.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        BaseKeyframeAnimation<?, Float> cornerRadius = this.cornerRadius;
        float radius = cornerRadius == null ? 0f : ((com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation) cornerRadius).getFloatValue();
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }
        PointF position = this.position.getValue();
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius,
                    position.y + halfHeight - 2 * radius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth,
                    position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius,
                    position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth,
                    position.y - halfHeight,
                    position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        trimPaths.applyContentsToPath(path);
        pathCached = true;
        return path;
    }
}
