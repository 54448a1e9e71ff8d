/*
 * Supplies a Lottie shape's Path, built lazily from its keyframe animation and trimmed by any
 * simultaneous trim paths. Changes from the shape animation or a registered trim path clear
 * isPathValid and invalidate the drawable. The next getPath call rebuilds the path and caches it.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class ShapePathContent implements PathHolder, BaseKeyframeAnimation.AnimationListener {
    private final Path path = new Path();
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation<?, Path> animation;
    /**
     * Cache flag that is false before the first getPath and after every value change.
     */
    private boolean isPathValid;
    private CompoundTrimPathContent trimPaths = new CompoundTrimPathContent();

    public ShapePathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath content) {
        name = content.getName();
        hidden = content.isHidden();
        drawable = lottieDrawable;
        animation = content.getShapePath().createAnimation();
        layer.addAnimation(animation);
        // Registering as listener routes each animation value change to onValueChanged.
        animation.addUpdateListener(this);
    }


    private void invalidatePath() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public void setContents(List<Content> contents, List<Content> otherContents) {
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only simultaneous trims are collected and listened to; trims of other types are
                // ignored here.
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addContent(trimPath);
                    trimPath.addUpdateListener(this);
                }
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if(isPathValid)
        {
            return path;
        }
        path.reset();
        // A hidden shape returns an empty path, still marked valid so it is not rebuilt.
        if(hidden)
        {
            isPathValid = true;
            return path;
        }
        path.set(animation.getValue());
        // Fill type is always set to EVEN_ODD after copying the animated path, and trims are
        // applied afterwards.
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.applyContentsToPath(path);
        isPathValid = true;
        return path;
    }
}
