/*
 * createBitmap and createBitmapCopy share one signature; recycleBitmap takes a bitmap back.
 */
package pool;

import android.graphics.Bitmap;

/**
 * Hands out and takes back bitmaps.
 */
public interface BitmapAllocator {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmapCopy(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
