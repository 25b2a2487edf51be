package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.chrisbanes.photoview.PhotoView

/**
 * An image that zooms (PhotoView); the scale listener hears the zoomed picture's left and top edge,
 * its scale and whether a gesture is still going on.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PhotoView(context, attrs) {

    private var gestureActive = false
    private var gestureEnded: (() -> Unit)? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> gestureActive = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                gestureActive = false
                gestureEnded?.invoke()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun setOnScaleListener(listener: (left: Float, top: Float, scale: Float, inGesture: Boolean) -> Unit) {
        setOnMatrixChangeListener { rect ->
            listener(rect.left, rect.top, scale, gestureActive)
            gestureEnded = { listener(rect.left, rect.top, scale, false) }
        }
    }
}
