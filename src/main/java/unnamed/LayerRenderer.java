package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface LayerRenderer {

    void updateBounds(Rect bounds);

    /**
     * 绘制 Bitmap
     * draw a Bitmap
     */
    void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap);
}
