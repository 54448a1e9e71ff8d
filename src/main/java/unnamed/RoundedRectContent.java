package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationUpdateListener, ContentOwner, PathHolder {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private boolean pathCached;
    private final BaseKeyframeAnimation<?, PointF> position;
    private final BaseKeyframeAnimation<?, PointF> size;
    private final BaseKeyframeAnimation<?, Float> cornerRadius;
    private ShapeContents trimPaths = new ShapeContents();

    public RoundedRectContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer,
                              com.airbnb.lottie.model.content.f roundedRectangle) {
        name = roundedRectangle.c();
        hidden = roundedRectangle.f();
        drawable = lottieDrawable;
        position = roundedRectangle.d().a();
        size = roundedRectangle.e().a();
        cornerRadius = roundedRectangle.b().a();

        layer.h(position);
        layer.h(size);
        layer.h(cornerRadius);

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
    public <T> void addValueCallback(T property, @Nullable PropertyValueCallback<T> callback) {
        if (property == com.airbnb.lottie.j.h) {
            size.setValueCallback((PropertyValueCallback<PointF>) callback);
        } else if (property == com.airbnb.lottie.j.j) {
            position.setValueCallback((PropertyValueCallback<PointF>) callback);
        } else if (property == com.airbnb.lottie.j.i) {
            cornerRadius.setValueCallback((PropertyValueCallback<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator, com.airbnb.lottie.model.d currentPartialKeyPath) {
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
        float radius = cornerRadius == null ? 0f : ((FloatKeyframeAnimation2) cornerRadius).getFloatValue();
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
