/*
 * Intercepts mostly vertical one-finger drags from its child views, reports each move to a
 * listener and decides on release whether the gesture was a fling. onInterceptTouchEvent records
 * the touch-down point and takes over the gesture once vertical travel passes the touch slop while
 * horizontal travel stays under it. onTouchEvent then adds up the vertical distance, calls
 * onScrollY, and on ACTION_UP tests distance and velocity before calling onEndScrollY. Both
 * methods share prevY/prevX, the drag flags and one VelocityTracker, which is obtained on
 * ACTION_DOWN and recycled on up or cancel.
 */
package ru.melvilor.dmbonus.ui.reviewphoto

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.orZero
import kotlin.math.abs

class ReviewMediaLayout @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Compared against the Y velocity from computeCurrentVelocity(VELOCITY_UNIT), where a unit
         * of 1000 gives pixels per second.
         */
        const val FLING_VELOCITY_TRESHOLD = 3000F
        const val VELOCITY_UNIT = 1000
    }

    private val vc = ViewConfiguration.get(context)
    private val touchSlop = vc.scaledTouchSlop
    /**
     * Minimum total vertical travel for a fling, e.g. a slop of 8 px gives 40 px.
     */
    private val flingDistanceTreshold = touchSlop * 5

    private var prevY = 0F
    private var prevX = 0F
    private var flingDistance = 0F
    private var isDrag = false
    /**
     * isDrag marks a touch in progress since ACTION_DOWN, and isDragged means onTouchEvent has
     * already reported at least one move.
     */
    private var isDragged = false
    private var velocityTracker: VelocityTracker? = null
    var isCanInterceptTouch = true

    private var listener: Listener? = null

    data class Listener(
        var onScrollY: (curY: Float, prevY: Float) -> Unit,
        var onEndScrollY: (isNotDrag: Boolean) -> Unit,
    )

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val curY = event.y
        val curX = event.x
        when (event.action){
            MotionEvent.ACTION_DOWN -> {
                velocityTracker?.clear()
                // The tracker is reused if one exists, so a down after a lost up does not obtain a
                // second one.
                velocityTracker = velocityTracker?:VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                isDragged = false
                isDrag = true
                prevY = curY
                prevX = curX
                flingDistance = 0F
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDrag) {
                    val diffY = abs(curY - prevY)
                    val diffX = abs(curX - prevX)
                    // Interception needs more than the slop vertically and less than the slop
                    // horizontally with one pointer, so sideways swipes and pinches stay with the
                    // children. When isCanInterceptTouch is false the children keep the gesture.
                    // prevY is not updated here, so the next move handled in onTouchEvent also
                    // counts the distance travelled before interception.
                    if (diffY > touchSlop && diffX < touchSlop && event.pointerCount == 1) return isCanInterceptTouch
                    prevY = curY
                    prevX = curX
                }
            }
            MotionEvent.ACTION_UP-> {
                if (event.action == MotionEvent.ACTION_UP) {
                    isDrag = false
                    // Taking the up event lets onTouchEvent finish a drag it has already reported.
                    if (isDragged && isCanInterceptTouch) return true
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        return false
    }

    /**
     * Always returns true, so the layout consumes every event that reaches it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val curY = event.y
                val curX = event.x
                if (isDrag && event.pointerCount == 1) {
                    // Signed sum, so moving up and then back down cancels out in the fling test.
                    flingDistance += (curY - prevY)
                    listener?.onScrollY?.invoke(curY, prevY)
                    isDragged = true
                }
                prevY = curY
                prevX = curX
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (isDragged) {
                        velocityTracker?.addMovement(event)
                        velocityTracker?.computeCurrentVelocity(VELOCITY_UNIT)
                        val pointerId = event.getPointerId(event.actionIndex)
                        // Reads velocity only for a valid pointer id, otherwise it is treated as
                        // zero.
                        val velocityY: Float = if (pointerId >= 0) {
                             velocityTracker?.getYVelocity(pointerId).orZero()
                        } else 0f
                        // Both limits must be passed, e.g. a travel of -60 px with a 40 px limit
                        // and -3500 px/s gives true, while the same travel at 2000 px/s gives
                        // false.
                        val isNotDrag = abs(flingDistance) > flingDistanceTreshold && abs(velocityY) > FLING_VELOCITY_TRESHOLD
                        listener?.onEndScrollY?.invoke(isNotDrag)
                        isDragged = false
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
            else -> {}
        }
        return true
    }

}
