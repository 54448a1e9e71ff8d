package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.content.k;
import com.airbnb.lottie.model.layer.a_2;

import java.util.List;

public class ShapePathContent implements PathHolder, BaseKeyframeAnimation.AnimationUpdateListener {
    private final Path path = new Path();
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation<?, Path> animation;
    private boolean isPathValid;
    private ShapeContents trimPaths = new ShapeContents();

    public ShapePathContent(LottieDrawable context, a_2 layer, k content) {
        name = content.b();
        hidden = content.d();
        drawable = context;
        animation = content.c().a();
        layer.h(animation);
        animation.a(this);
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
                if (trimPath.i() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addContent(trimPath);
                    trimPath.c(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if(isPathValid)
        {
            return path;
        }
        path.reset();
        if(hidden)
        {
            isPathValid = true;
            return path;
        }
        path.set(animation.h());
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.applyContentsToPath(path);
        isPathValid = true;
        return path;
    }
}
