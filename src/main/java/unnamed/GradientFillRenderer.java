package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

  //梯度填充渲染器
public class GradientFillRenderer implements DrawingContent, BaseKeyframeAnimation.AnimationListener, ContentOwner {
    private final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();
    private final Path path = new Path();
    private final Paint paint = new LPaint(1);
    private final RectF bounds = new RectF();
    private final List<PathHolder> paths = new ArrayList<>();
    private final BaseLayer layer;
    @NonNull
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final GradientType gradientType;
    private final int cacheSize;
    private final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;
    private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    private final BaseKeyframeAnimation<PointF, PointF> startPoint;
    private final BaseKeyframeAnimation<PointF, PointF> endPoint;
    @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;
    @Nullable private ValueCallbackKeyframeAnimation colorCallback;

    public GradientFillRenderer(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill data) {
      this.layer = layer;
      this.name = data.getName();
      this.hidden = data.isHidden();
      this.drawable = lottieDrawable;
      this.gradientType = data.getGradientType();
      this.path.setFillType(data.getFillType());
      this.cacheSize = (int)(lottieDrawable.getComposition().getDuration() / 32f);
      this.colorAnimation = data.getGradientColor().createAnimation();
      this.colorAnimation.addUpdateListener(this);
      layer.addAnimation(this.colorAnimation);
      this.opacityAnimation = data.getOpacity().createAnimation();
      this.opacityAnimation.addUpdateListener(this);
      layer.addAnimation(this.opacityAnimation);
      this.startPoint = data.getStartPoint().createAnimation();
      this.startPoint.addUpdateListener(this);
      layer.addAnimation(this.startPoint);
      this.endPoint = data.getEndPoint().createAnimation();
      this.endPoint.addUpdateListener(this);
      layer.addAnimation(this.endPoint);
    }

    private int[] resolveColors(int[] colorsIn) {
      if (this.colorCallback != null) {
        Integer[] colors = (Integer[])this.colorCallback.getValue();
        int i = 0;
        if (colorsIn.length != colors.length) {
          colorsIn = new int[colors.length];
          while (i < colors.length) {
            colorsIn[i] = colors[i];
            i++;
          }
        } else {
          while (i < colorsIn.length) {
            colorsIn[i] = colors[i];
            i++;
          }
        }
      }
      return colorsIn;
    }

    private int cacheKey() {
      int startPointProgress = Math.round(this.startPoint.getProgress() * this.cacheSize);
      int endPointProgress = Math.round(this.endPoint.getProgress() * this.cacheSize);
      int colorProgress = Math.round(this.colorAnimation.getProgress() * this.cacheSize);
      int hash = 17;
      if (startPointProgress != 0) {
        hash = 527 * startPointProgress;
      }
      if (endPointProgress != 0) {
        hash = hash * 31 * endPointProgress;
      }
      if (colorProgress != 0) {
        hash = hash * 31 * colorProgress;
      }
      return hash;
    }

    private LinearGradient createLinearGradient() {
      int key = this.cacheKey();
      LinearGradient cachedShader = linearCache.get(key);
      if (cachedShader != null) {
        return cachedShader;
      }
      PointF startPoint = this.startPoint.getValue();
      PointF endPoint = this.endPoint.getValue();
      GradientColor colorStops = this.colorAnimation.getValue();
      int[] rawColors = colorStops.getColors();
      float[] positions = colorStops.getPositions();
      int[] resolvedColors = resolveColors(rawColors);
      LinearGradient linearGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, resolvedColors, positions, Shader.TileMode.CLAMP);

      linearCache.put(key, linearGradient);
      return linearGradient;
    }

    private RadialGradient createRadialGradient() {
      int key = this.cacheKey();
      RadialGradient cachedShader = this.radialCache.get(key);
      if (cachedShader != null) {
        return cachedShader;
      }
      PointF startPoint = this.startPoint.getValue();
      PointF endPoint = this.endPoint.getValue();
      GradientColor gradientColor = this.colorAnimation.getValue();
      int[] rawColors = gradientColor.getColors();
      float[] positions = gradientColor.getPositions();
      int[] colors = this.resolveColors(rawColors);
      float startX = startPoint.x;
      float startY = startPoint.y;
      float endX = endPoint.x;
      float endY = endPoint.y;
      float radius = (float)Math.hypot(endX - startX, endY - startY);
      if (radius <= 0.0f) {
        radius = 0.001f;
      }
      RadialGradient gradient = new RadialGradient(startX, startY, radius, colors, positions, Shader.TileMode.CLAMP);

      radialCache.put(key, gradient);
      return gradient;
    }

    @Override
    public void onValueChanged() {
      this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
      for (int i = 0; i < contentsAfter.size(); ++i) {
        Content content = contentsAfter.get(i);
        if (content instanceof PathHolder) {
          this.paths.add((PathHolder)content);
        }
      }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
      if (property == LottieProperty.OPACITY) {
        this.opacityAnimation.setValueCallback((LottieValueCallback<Integer>)callback);
      } else if (property == LottieProperty.COLOR_FILTER) {
        if (this.colorFilter != null) {
          this.layer.removeAnimation(this.colorFilter);
        }
        if (callback == null) {
          this.colorFilter = null;
          this.paint.setColorFilter(null);
        } else {
          this.colorFilter = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>)callback);
          this.colorFilter.addUpdateListener(this);
          this.layer.addAnimation(this.colorFilter);
        }
      } else if (property == LottieProperty.GRADIENT_COLOR) {
        if (this.colorCallback != null) {
          this.layer.removeAnimation(this.colorCallback);
        }
        if (callback == null) {
          this.colorCallback = null;
        } else {
          this.colorCallback = new ValueCallbackKeyframeAnimation<>(callback);
          this.colorCallback.addUpdateListener(this);
          this.layer.addAnimation(this.colorCallback);
        }
      }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean debugMode) {
      this.path.reset();
      for (int i = 0; i < this.paths.size(); ++i) {
        this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
      }
      this.path.computeBounds(outBounds, false);
      outBounds.set(outBounds.left - 1f, outBounds.top - 1f, outBounds.right + 1f, outBounds.bottom + 1f);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
      if (this.hidden) {
        return;
      }
      L.beginSection("GradientFillContent#draw");
      this.path.reset();
      for (int i = 0; i < this.paths.size(); ++i) {
        this.path.addPath(this.paths.get(i).getPath(), parentMatrix);
      }
      this.path.computeBounds(this.bounds, false);

      Shader shader;
      if (this.gradientType == GradientType.LINEAR) {
        shader = this.createLinearGradient();
      } else {
        shader = this.createRadialGradient();
      }
      shader.setLocalMatrix(parentMatrix);
      this.paint.setShader(shader);

      if (this.colorFilter != null) {
        this.paint.setColorFilter(this.colorFilter.getValue());
      }
      float normalizedAlpha = (float)alpha / 255.0f;
      // 不透明度取值 0-100，换算为 0-255
      int opacity = (int)(normalizedAlpha * this.opacityAnimation.getValue().intValue() / 100.0f * 255.0f);
      int clampedOpacity = MiscUtils.clamp(opacity, 0, 0xFF);
      this.paint.setAlpha(clampedOpacity);
      canvas.drawPath(this.path, this.paint);
      L.endSection("GradientFillContent#draw");
    }

    @Override
    public String getName() {
      return this.name;
    }




}
