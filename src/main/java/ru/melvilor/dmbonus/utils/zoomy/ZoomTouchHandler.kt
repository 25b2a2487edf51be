/*
 * Adds pinch-to-zoom by laying a bitmap snapshot of the target view over the container, then
 * scaling and panning that copy instead of the view. onTouch feeds each event to a scale detector
 * and a gesture detector, then runs a state machine: the first finger moves it to touching, and
 * the second finger moves it to dragging and builds the overlay. Moves pan the overlay, and a lift
 * returns the machine to neutral. onScale scales the overlay and darkens a backdrop. resetAction
 * removes both and shows the target again, either at once or after a return animation that
 * swallows touches.
 */
package ru.melvilor.dmbonus.utils.zoomy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

class ZoomTouchHandler(
    private val container: ViewGroup,
    val targetView: View,
    private val config: Zoomy.Config,
    private val sensitivity: Float,
    private val interpolator: AccelerateDecelerateInterpolator,
    val onTap: ((View) -> Unit)? = null,
) : View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    private val scaleDetector = ScaleGestureDetector(targetView.context, this)
    private val gestureDetector: GestureDetector = GestureDetector(targetView.context, ZoomGestureListener(this))

    private var state: Int = STATE_NEUTRAL

    private var currentScale = 1f

    /**
     * Stores current pan offset while scaling
     */
    private var panStart = PointF()

    /**
     * Stores midpoint of initial zoom gesture
     */
    private var downPoint = PointF()

    /**
     * The snapshot overlay is non-null only from the second finger down until resetAction, which
     * lets onScale and onScaleBegin ignore single-finger touches.
     */
    private var zoomedView: ImageView? = null
    private var backgroundView: View? = null

    /**
     * Stores the coordinates of zoomed view
     */
    private var imageOrigin = Point()

    /**
     * Set for the return animation; onTouch swallows every event while it is true.
     */
    private var isAnimating = false

    private val resetAction = java.lang.Runnable {
        backgroundView?.let { container.removeView(it) }
        zoomedView?.let { container.removeView(it) }
        targetView.visibility = View.VISIBLE
        isAnimating = false
        if (config.isImmersiveModeEnabled) {
            // Clearing to 0 drops every system UI flag on the container, not only the immersive
            // ones set on zoom.
            container.systemUiVisibility = 0
        }
        zoomedView = null
        backgroundView = null
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Special handling for animation state
        if (isAnimating) return true
        // With zoom off only taps are detected.
        if (!config.isEnabled) return gestureDetector.onTouchEvent(motionEvent).let { true }

        scaleDetector.onTouchEvent(motionEvent)
        gestureDetector.onTouchEvent(motionEvent)

        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // A first finger only arms the gesture; the second one starts zooming, and further
                // fingers while dragging change nothing.
                if (state == STATE_NEUTRAL) {
                    state = STATE_TOUCHING
                } else if (state == STATE_TOUCHING) {
                    state = STATE_DRAGGING

                    // Store the initial midpoint of the pinch
                    computeMidpoint(downPoint, motionEvent)

                    // Prepare the zoomed image
                    zoomedView = ImageView(targetView.context).apply {
                        layoutParams = ViewGroup.LayoutParams(targetView.width, targetView.height)
                    }
                    zoomedView?.let {
                        // The snapshot uses the target's current size, so the target must be laid
                        // out with nonzero width and height, which createBitmap requires.
                        val bitmap = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)
                        targetView.draw(Canvas(bitmap))
                        it.setImageBitmap(bitmap)
                    }

                    val coords = IntArray(2)
                    targetView.getLocationInWindow(coords)
                    // Window coordinates match the container's own, since Zoomy passes the
                    // activity's decor view as the container.
                    imageOrigin = Point(coords[0], coords[1])
                    zoomedView?.x = imageOrigin.x.toFloat()
                    zoomedView?.y = imageOrigin.y.toFloat()

                    if (backgroundView == null) {
                        backgroundView = View(targetView.context)
                    }
                    // The backdrop starts with no background and gets its dimming color only once
                    // onScale runs.
                    backgroundView?.setBackgroundResource(0)
                    // The backdrop is added before the image so the image draws above it.
                    backgroundView?.let { container.addView(it) }

                    // Add views to container
                    zoomedView?.let { container.addView(it) }

                    // Prevent parents from interfering with our panning
                    requestDisallowInterceptRecursively(targetView.parent)

                    // INVISIBLE keeps the target's layout space, so surrounding views do not shift
                    // while the copy is shown.
                    targetView.visibility = View.INVISIBLE

                    // Enter immersive mode
                    if (config.isImmersiveModeEnabled) {
                        container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == STATE_DRAGGING) {
                    // Compute current midpoint
                    computeMidpoint(panStart, motionEvent)
                    // Apply panning offset relative to initial origin
                    panStart.x = panStart.x - downPoint.x + imageOrigin.x
                    // For example, a downPoint of (100, 100), an origin of (0, 300) and a midpoint
                    // of (130, 90) put the copy at (30, 290), following the fingers' shift.
                    panStart.y = panStart.y - downPoint.y + imageOrigin.y

                    zoomedView?.x = panStart.x
                    zoomedView?.y = panStart.y
                }
            }

            // Lifting any finger ends the zoom, so a pinch reduced to one finger stops rather than
            // continues.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (state == STATE_TOUCHING) {
                    state = STATE_NEUTRAL
                } else if (state == STATE_DRAGGING) {
                    state = STATE_NEUTRAL
                    if (config.isZoomAnimationEnabled) {
                        isAnimating = true
                        // Slides the copy back to its origin at scale 1, and resetAction runs when
                        // the animation ends.
                        zoomedView?.animate()
                                ?.x(imageOrigin.x.toFloat())
                                ?.y(imageOrigin.y.toFloat())
                                ?.scaleX(1f)
                                ?.scaleY(1f)
                                ?.setInterpolator(interpolator)
                                ?.withEndAction(resetAction)
                                ?.start()
                    } else {
                        resetAction.run()
                    }
                }
            }
        }

        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (zoomedView == null) return false

        // Sensitivity damps the detector's step; for example, a sensitivity of 0.5 turns a factor
        // of 1.2 into 1.1.
        currentScale *= (1 + sensitivity * (detector.scaleFactor - 1))

        // The scale is clamped to 1 through MAX_ZOOM, so pinching in below the original size has
        // no effect.
        currentScale = max(1f, min(currentScale, MAX_ZOOM))

        zoomedView?.scaleX = currentScale
        zoomedView?.scaleY = currentScale

        // Dimming reaches BG_ALPHA halfway: scale 2 gives 0.5 (alpha 127), and scale 3 gives 1.0,
        // which is capped at 0.75.
        val alpha = BG_ALPHA.coerceAtMost((currentScale - 1) / (MAX_ZOOM - 1) * 2)
        backgroundView?.setBackgroundColor(Color.argb((alpha * 255).toInt(), 0, 0, 0))

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Returning false before the overlay exists keeps the detector from reporting scale steps.
        return zoomedView != null
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        currentScale = 1f
    }

    companion object {

        /** Internal listener states  */
        private const val STATE_NEUTRAL = 0
        private const val STATE_TOUCHING = 1
        private const val STATE_DRAGGING = 2

        /** Maximum background alpha while zooming  */
        private const val BG_ALPHA = .75f

        /** Maximum zoom value allowed  */
        private const val MAX_ZOOM = 5f

        /** Recursively block any parents from intercepting touch events  */
        private fun requestDisallowInterceptRecursively(view: ViewParent) {
            view.requestDisallowInterceptTouchEvent(true)
            // Walks up through every ancestor until it reaches one with no parent, so no scrolling
            // container steals the pan.
            if (view.parent != null) {
                requestDisallowInterceptRecursively(view.parent)
            }
        }

        /** Store the midpoint coordinates between two pointers in target  */
        private fun computeMidpoint(target: PointF, event: MotionEvent) {
            // With any other pointer count, the target keeps its previous value.
            if (event.pointerCount == 2) {
                target.set(
                    (event.getX(0) + event.getX(1)) / 2,
                    (event.getY(0) + event.getY(1)) / 2
                )
            }
        }
    }
}
