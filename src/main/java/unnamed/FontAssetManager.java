package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {

  private final AssetManager assets;
  private final MutablePair<String> fontKey = new MutablePair<>();
  private final Map<MutablePair<String>, Typeface> styledTypefaceCache = new HashMap<>();
  private final Map<String, Typeface> typefaceCache = new HashMap<>();
  private String fileExtension = ".ttf";
  @Nullable
  private FontAssetDelegate fontAssetDelegate;

  public FontAssetManager(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
    fontAssetDelegate = delegate;
    if (!(callback instanceof View)) {
      LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View) callback).getContext().getAssets();
  }

  public void setFontAssetDelegate(@Nullable FontAssetDelegate assetDelegate) {
    fontAssetDelegate = assetDelegate;
  }

  private Typeface loadTypeface(String fontFamily) {
    Typeface typeface =  typefaceCache.get(fontFamily);
    if (typeface != null) {
      return typeface;
    }
    if (fontAssetDelegate != null) {
      typeface = fontAssetDelegate.fetchFont(fontFamily);
    }
    if (fontAssetDelegate != null && typeface == null) {
      String path = fontAssetDelegate.getFontPath(fontFamily);
      if (path != null) {
        typeface = Typeface.createFromAsset(assets, path);
      }
    }
    if (typeface == null) {
      String filename = "fonts/" + fontFamily + fileExtension;
      typeface = Typeface.createFromAsset(assets, filename);
    }
    typefaceCache.put(fontFamily, typeface);
    return typeface;
  }

  private Typeface applyStyle(Typeface typeface, String style) {
    int typefaceStyle;
    boolean hasItalic = style.contains("Italic");
    boolean hasBold = style.contains("Bold");
    if (hasItalic && hasBold) {
      typefaceStyle = Typeface.BOLD_ITALIC;
    } else if (hasItalic) {
      typefaceStyle = Typeface.ITALIC;
    } else if (hasBold) {
      typefaceStyle = Typeface.BOLD;
    } else {
      typefaceStyle = Typeface.NORMAL;
    }

    if (typeface.getStyle() == typefaceStyle) {
      return typeface;
    }
    return Typeface.create(typeface, typefaceStyle);
  }

  public Typeface getTypeface(String fontFamily, String style) {
    fontKey.set(fontFamily, style);
    Typeface typeface = styledTypefaceCache.get(fontKey);
    if (typeface != null) {
      return typeface;
    }
    typeface = applyStyle(loadTypeface(fontFamily), style);
    styledTypefaceCache.put(fontKey, typeface);
    return typeface;
  }
}
