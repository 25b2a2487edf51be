/*
 * Filters gestures for a ZoomTouchHandler: long presses and double taps are swallowed, and a
 * confirmed single tap calls the handler's onTap with its target view.
 */
package ru.melvilor.dmbonus.utils.zoomy

import android.view.GestureDetector
import android.view.MotionEvent

internal class ZoomGestureListener(private val zoomer: ZoomTouchHandler) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        // No-op
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Block Views' default handler
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        zoomer.onTap?.invoke(zoomer.targetView)
        return true
    }
}
