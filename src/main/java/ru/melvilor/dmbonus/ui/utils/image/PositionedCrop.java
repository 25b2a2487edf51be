/*
 * A Glide bitmap transformation that scales an image to cover the requested size and then crops
 * it. The two fractions set which part survives the crop: 0 keeps the start edge, 0.5 the centre
 * and 1 the end edge. equals, hashCode and updateDiskCacheKey all come from the same two
 * fractions, so Glide can tell crops with different positions apart in its caches.
 */
package ru.melvilor.dmbonus.ui.utils.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class PositionedCrop extends BitmapTransformation {

    /**
     * The three constants are ready-made fractions for either axis; any value in between picks a
     * point proportionally.
     */
    public static final float CENTER = 0.5f;
    public static final float END = 1.0f;
    public static final float START = 0.0f;

    private final float xPercentage;
    private final float yPercentage;

    public PositionedCrop(float xPercentage, float yPercentage) {
        this.xPercentage = xPercentage;
        this.yPercentage = yPercentage;
    }

    private static Bitmap cropPosition(
            @NonNull BitmapPool pool,
            @NonNull Bitmap bitmap,
            int width,
            int height,
            float xPercentage,
            float yPercentage
    ) {
        // A bitmap that is already the target size is returned as it is, with no pool allocation
        // and no scaling.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        float scale;
        float dx;
        float dy;
        // This compares aspect ratios by cross-multiplying, which avoids integer division. For a
        // 200x100 source and a 100x100 target, 20000 > 10000, so the height is matched (scale 1)
        // and the extra width is cropped: dx = (100 - 200) * 0.5 = -50 for CENTER, which keeps the
        // middle 100 columns.
        if (bitmap.getWidth() * height > width * bitmap.getHeight()) {
            scale = height / (float) bitmap.getHeight();
            dx = (width - bitmap.getWidth() * scale) * xPercentage;
            dy = 0.0f;
        } else {
            scale = width / (float) bitmap.getWidth();
            dx = 0.0f;
            // In this branch the width matches and any extra height is trimmed; yPercentage 0
            // keeps the top and 1 keeps the bottom.
            dy = (height - bitmap.getHeight() * scale) * yPercentage;
        }
        matrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels by adding 0.5 and casting. The cast truncates
        // toward zero, so -50 becomes -49.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap result = pool.get(width, height, getSafeConfig(bitmap));
        // Flag value 6 combines Paint's filter-bitmap (2) and dither (4) flags, which smooths the
        // scaled drawing.
        Paint paint = new Paint(6);
        // The result copies the source's alpha setting, because a pooled bitmap may carry a stale
        // value from earlier use.
        result.setHasAlpha(bitmap.hasAlpha());
        new Canvas(result).drawBitmap(bitmap, matrix, paint);
        return result;
    }

    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        // getConfig can return null for some bitmaps, so ARGB_8888 is used as the fallback for the
        // pooled result.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PositionedCrop) {
            PositionedCrop positionedCrop = (PositionedCrop) o;
            // Floats are compared exactly, so two crops are equal only when both fractions match
            // bit for bit in value.
            return positionedCrop.xPercentage == this.xPercentage && positionedCrop.yPercentage == this.yPercentage;
        }
        return false;
    }

    public String getId() {
        // No separator is added between the two values: x=0.5 and y=1.0 give
        // "PositionedCrop(x=0.51.0".
        StringBuilder builder = new StringBuilder("PositionedCrop(x=").append(this.xPercentage).append("");
        return builder.append(this.yPercentage).append("").toString();
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap bitmap,
            int width,
            int height
    ) {
        return cropPosition(pool, bitmap, width, height, this.xPercentage, this.yPercentage);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The id bytes are fed into Glide's disk cache key, so results cached for one crop
        // position are not reused for another.
        messageDigest.update(getId().getBytes(Key.CHARSET));
    }
}
