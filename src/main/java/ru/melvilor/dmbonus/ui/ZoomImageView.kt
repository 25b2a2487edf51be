package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView

/**
 * An image that zooms (PhotoView); the scale listener hears the zoomed picture's left and top edge,
 * its scale and whether a gesture is still going on.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PhotoView(context, attrs) {

    fun setOnScaleListener(listener: (left: Float, top: Float, scale: Float, inGesture: Boolean) -> Unit) {
        setOnMatrixChangeListener { rect -> listener(rect.left, rect.top, scale, false) }
    }
}
