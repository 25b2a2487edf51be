/*
 * Makes SwipeRefreshLayout stop intercepting drags that are mostly horizontal, so a child can take
 * them, while other gestures still reach the normal pull-to-refresh handling. The ACTION_DOWN
 * position is recorded and each ACTION_MOVE is compared with it.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.ui.unit.dp
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melvilor.dmbonus.utils.dpToFloat

class DmSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    /**
     * A distance of 2.5 dp, converted to a float; horizontal travel must exceed it before a drag
     * counts as sideways.
     */
    private val touchSlope = dpToFloat(2.5.dp)
    private var initX = 0f
    private var initY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            // The start point is saved here because the later ACTION_MOVE check measures from it.
            MotionEvent.ACTION_DOWN -> {
                initX = event.x
                initY = event.y
                super.onInterceptTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val xAbsDifference = Math.abs(event.x - initX)
                val yAbsDifference = Math.abs(event.y - initY)
                // Horizontal travel must exceed the slope, and vertical travel must be under half
                // of it. For example, dx 10 and dy 4 give 4 < 5, so the move is not intercepted.
                if (xAbsDifference > touchSlope && yAbsDifference < xAbsDifference * 0.5) {
                    false
                } else {
                    super.onInterceptTouchEvent(event)
                }
            }
            else -> super.onInterceptTouchEvent(event)
        }
    }
}
