package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class LottieStrokeContent extends BaseStrokeContent {
    private final com.airbnb.lottie.model.layer.a_2 layer;
    private final String name;
    private final boolean hidden;

    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public LottieStrokeContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(), stroke.g(),
                stroke.i(), stroke.j(), stroke.f(), stroke.d());
        this.layer = layer;
        this.name = stroke.h();
        this.hidden = stroke.k();

        this.colorAnimation = stroke.c().a();
        colorAnimation.addUpdateListener(this);
        layer.h(colorAnimation);
    }

    @Override public <T> void setValueCallback(T property, @Nullable ValueCallback<T> callback) {
        super.setValueCallback(property, callback);
        if (property == com.airbnb.lottie.j.b) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.j.C) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.h(colorAnimation);
            }
        }
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        paint.setColor(((IntegerAnimator) colorAnimation).getCurrentValue());

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }
}
