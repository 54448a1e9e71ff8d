package unnamed;

import android.graphics.Bitmap;

/**
 * Represents a cropped view of another YUV image without copies.
 */
public final class CroppedYuvSource extends com.google.zxing.LuminanceSource {
    private final byte[] data;
    private final int    dataWidth;
    private final int    dataHeight;
    private final int    left;
    private final int    top;

    public CroppedYuvSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);

        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        if (width == dataWidth && height == this.dataHeight) {
            return data;
        }

        int area = width * height;
        byte[] matrix = new byte[area];

        int inputOffset = top * dataWidth + left;
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }

        byte[] inputArray = data;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(inputArray, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }

        int width = getWidth();

        if (row == null || row.length < width) {
            row = new byte[width];
        }

        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);

        return row;
    }

    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        int rowOffset;

        byte[] yuv = data;
        int inputOffset = top * dataWidth + left;
        int grey;

        for (int y = 0; y < height; y++) {
            rowOffset = y * width;
            for (int x = 0; x < width; x++) {
                grey = yuv[inputOffset + x] & 0xff;
                pixels[rowOffset + x] = 0xFF000000 | (((grey * 0x00010101)));
            }
            inputOffset += dataWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

}
