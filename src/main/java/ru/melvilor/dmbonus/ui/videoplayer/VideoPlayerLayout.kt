/*
 * Turns vertical one-finger drags over the video into a swipe-to-dismiss of a chosen view.
 * onInterceptTouchEvent records where the touch starts and decides when to take over the gesture.
 * onTouchEvent then passes each move to handleMoveDrag, and on release handleEndDrag checks
 * distance and speed. Both hand their results to the Listener built by initSwipeListener, which
 * moves, fades and finally dismisses the view. The position fields, drag flags, flingDistance and
 * VelocityTracker are shared by both touch methods, so the down event must pass through
 * interception first.
 */
package ru.melvilor.dmbonus.ui.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ui.videoplayer.listeners.IgnoringSwipeGestureListener
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * Лейаут для воспроизведения видео.
 *
 * Сам перехватывает вертикальные свайпы (onInterceptTouchEvent() и onTouchEvent())
 * и считает скорость жеста через собственный VelocityTracker.
 */
class VideoPlayerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context,attrs,defStyle) {
    private val vc = ViewConfiguration.get(context)
    private val touchSlop = vc.scaledTouchSlop

    /**
     * Y of the previous event, not of the down event: both touch methods overwrite it on every
     * move, so deltas measured from it are per-event steps.
     */
    private var prevY = 0f

    private var velocityTracker: VelocityTracker? = null
    /**
     * Signed sum of vertical steps since the last down event; handleEndDrag compares its absolute
     * value with flingDistanceThreshold.
     */
    private var flingDistance: Float = 0f
    /**
     * True from down until up, meaning a touch sequence is in progress.
     */
    private var isDrag = false
    /**
     * Set once a move has been applied to the listener, which makes the following up end as a
     * swipe.
     */
    private var isDragged = false

    /** Если true, значит триггер на тап сработал и надо обработать GestureDetector **/
    private var isProcessedTap = false

    private var listener: Listener? = null

    /**
     * onScrollY gets the current and previous y of one move step; onEndScrollY gets whether the
     * release counts as a fling.
     */
    data class Listener(var onScrollY: (Float, Float) -> Unit, var onEndScrollY: (Boolean) -> Unit)

    /** проинициализировать слушатель на свайпы **/
    fun initSwipeListener(swipeView: View, onSwipe: () -> Unit) {
        /**
         * Keeps bringToFront to once per swipe; it is reset only when the view springs back.
         */
        var isSwipeRaised = false
        /**
         * Each step shifts the view by the step delta and fades it linearly: alpha is 1 at rest,
         * 0.5 half way to closeTranslateY and 0 at it.
         */
        listener = Listener(
            onScrollY = { Y, prevY ->
                swipeView.translationY += Y - prevY
                swipeView.alpha = 1 - abs(swipeView.translationY)/closeTranslateY
                if(!isSwipeRaised){
                    isSwipeRaised = true
                    swipeView.bringToFront()
                }
            },
            onEndScrollY = {
                val onSwipeStarted = it
                if(onSwipeStarted) {
                    // A fling finishes the move to closeTranslateY on the side the view already
                    // leans towards, keeping the fade in step each frame, and calls onSwipe only
                    // when the animation ends.
                    swipeView.animate().translationY((if (swipeView.translationY > 0) closeTranslateY else -closeTranslateY).toFloat()).setDuration(DEFAULT_ANIMATION_DURATION).withEndAction {
                        onSwipe.invoke()
                    }.setUpdateListener {
                        swipeView.alpha = 1 - abs(swipeView.translationY)/closeTranslateY
                    }.start()

                } else if(swipeView.translationY != 0f) {
                    // Without a fling, a view dragged at least closeTranslateY away is dismissed
                    // at once; a shorter drag animates back to its place and full opacity.
                    if(abs(swipeView.translationY) >= closeTranslateY){
                        onSwipe.invoke()
                    } else {
                        swipeView.clearAnimation()
                        swipeView.animate().translationY(0f).setDuration(DEFAULT_ANIMATION_DURATION).start()
                        swipeView.animate().alpha(1f).setDuration(DEFAULT_ANIMATION_DURATION).start()
                        isSwipeRaised = false
                    }
                }
            })
    }

    /** возвращает true если надо перехватить нажатие,
     * в противном случае ничего не делает (ставит позицию для того чтобы можно было сравнить с текущей и просчитать дистанцию для trigger'а) **/
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val x = event.x

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker?.clear()
                // One tracker is reused across gestures: a leftover one is cleared, and a new one
                // is obtained only when none exists.
                velocityTracker = velocityTracker ?: VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                isDragged = false
                isDrag = true

                prevY = y
                prevX = x
                // Resetting here makes flingDistance measure only the gesture that starts now.
                flingDistance = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDrag) {
                    val dy = abs(y - prevY)
                    val dx = abs(x - prevX)
                    // Takes over only a mostly vertical step from one finger: with a slop of 8 px,
                    // a step of 12 px down and 3 px sideways is intercepted, while 12 px down and
                    // 10 px sideways is not.
                    if (dy > touchSlop && dx < touchSlop && event.pointerCount == 1) {
                        return true
                    }
                    // Position advances only when not intercepting, so the next comparison is
                    // against the last step.
                    prevY = y
                    prevX = x
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if(event.action == MotionEvent.ACTION_UP){
                    isDrag = false
                    // A finished drag is claimed on up, and the tracker is left for onTouchEvent
                    // to use and recycle.
                    if (isDragged) {
                        return true
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        // Any event not decided above is intercepted unless the gesture listener has marked a tap
        // through isProcessedTap.
        return !isProcessedTap
    }

    private var prevX = 0f

    /** листенер на свайпы **/
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val y = event.y
                val x = event.x
                if (isDrag) {
                    // handleMoveDrag must run before prevY is updated below, since it measures the
                    // step from prevY.
                    handleMoveDrag(y, event.pointerCount)
                }
                prevY = y
                prevX = x
                return customGestureDetector.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
            }
            else -> return customGestureDetector.onTouchEvent(event)
        }

        // Only an up that follows applied moves reports the end of the swipe; cancel just releases
        // the tracker.
        if(event.action == MotionEvent.ACTION_UP && isDragged) {
            handleEndDrag(event)
            isDragged = false
        }

        velocityTracker?.recycle()
        velocityTracker = null

        return customGestureDetector.onTouchEvent(event)
    }

    /** обработать завершение драга: рассчитать scrollVelocity **/
    private fun handleEndDrag(event: MotionEvent) {
        velocityTracker?.addMovement(event)
        // A unit of 1000 gives the velocity in pixels per second.
        velocityTracker?.computeCurrentVelocity(VELOCITY_UNIT)
        val index = event.actionIndex
        val pointerId = event.getPointerId(index)
        val yVelocity = if(pointerId >= 0) velocityTracker?.getYVelocity(pointerId).orZero() else 0f
        // Both limits must hold: with a slop of 8 px the distance must exceed 40 px, so a 120 px
        // drag at 3500 px/s is a fling, but the same drag at 2000 px/s is not.
        val distanceAllowed = abs(flingDistance) > flingDistanceThreshold &&
                abs(yVelocity) > FLING_VELOCITY_THRESHOLD
        listener?.onEndScrollY?.invoke(distanceAllowed)
    }

    /** обработать драг: рассчитать scrollY, если это 1 палец и это драг, и триггерить слушатель, и отметить что это был драг **/
    private fun handleMoveDrag(y: Float, pointerCount: Int) {
        if (isDrag && pointerCount == 1) {
            flingDistance += y - prevY
            listener?.onScrollY?.invoke(y, prevY)
            isDragged = true
        }
    }

    /**
     * Created on first use; the lambdas give the listener read and write access to isProcessedTap
     * and a reference to this layout, and this setter is the only place in the class that changes
     * the flag.
     */
    private val customGestureDetector: GestureDetector by lazy {
        GestureDetector(
            context,
            IgnoringSwipeGestureListener( { isProcessedTap }, { isProcessedTap = it }, { this }
        ))
    }

    /**
     * Distance at which the swiped view is fully faded and dismissed: 200 dp passed through
     * DimensionUtils.dpToPx.
     */
    private val closeTranslateY = DimensionUtils.dpToPx(200.dp.value)
    /**
     * Five touch slops of total vertical travel are needed before a release can count as a fling.
     */
    private val flingDistanceThreshold = touchSlop * 5

    private companion object {
        private const val FLING_VELOCITY_THRESHOLD = 3000f
        private const val VELOCITY_UNIT = 1000
        private const val DEFAULT_ANIMATION_DURATION = 200L
    }
}
