/*
 * Glide transformation that crops a centered square from the source and draws it as an
 * anti-aliased circle into a bitmap taken from Glide's pool. The requested outWidth and outHeight
 * are ignored.
 */
package ru.melvilor.dmbonus.ui.utils.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class CircleTransform : BitmapTransformation() {

    public override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val sourceWidth = source.width
        val sourceHeight = source.height
        // The side is the shorter edge divided by 1.5 and truncated. A 300x200 source gives 200 /
        // 1.5 = 133.33, so 133.
        var squareSize = (sourceWidth.coerceAtMost(sourceHeight) / 1.5).toInt()
        // The offsets center the crop. For that source it starts at x = (300 - 133) / 2 = 83 and y
        // = (200 - 133) / 2 = 33.
        val squareBitmap =
            Bitmap.createBitmap(source, (sourceWidth - squareSize) / 2, (sourceHeight - squareSize) / 2, squareSize, squareSize)
        val result = pool.get(squareSize, squareSize, source.config)

        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = squareSize / 2f
        // A circle of radius r centered at (r, r) touches all four edges, so only the inscribed
        // disk of the square is painted.
        canvas.drawCircle(r, r, r, paint)

        return result
    }

    /**
     * Every instance writes the same constant bytes, so all circle results share one cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    companion object {
        private const val ID = "circle"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
