/*
 * Draws a small badge as a white circle with a red circle over it, and pulses both radii in an
 * endless loop. `start` rebuilds a `ValueAnimator`, or defers the first run to `onMeasure` while
 * the view is unmeasured. Each run grows or shrinks the radii after a pause, and its end listener
 * flips the direction and starts the next run. Detaching cancels the loop, and attaching again
 * restarts it through `start`.
 */
package ru.melvilor.dmbonus.ui.scannerbadge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ScannerBadge : View {
    /**
     * Red spans 3–5dp and white 5–7dp with the same progress, so white is always 2dp larger and
     * shows as a ring around the red circle.
     */
    private val WHITE_MAX_RADIUS = DimensionUtils.dpToPx(7)
    private val WHITE_MIN_RADIUS = DimensionUtils.dpToPx(5f)
    private val RED_MAX_RADIUS = DimensionUtils.dpToPx(5f)
    private val RED_MIN_RADIUS = DimensionUtils.dpToPx(3)

    private var currentRedRadius: Float = 0F
    private var currentWhiteRadius: Float = 0F
    private var centerX: Float = 0F
    private var centerY: Float = 0F

    /**
     * Starts as DECREASE; `startAnimation` flips it before each run, so the first run grows the
     * circles.
     */
    var animationStatus: Int
    /**
     * Set when `start` runs before the view has a measured height; `onMeasure` then launches the
     * deferred first run.
     */
    private var waitMeasure = false
    private var animation: ValueAnimator? = null

    private val redCirclePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.focus)
        style = Paint.Style.FILL
    }

    private val whiteCirclePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    companion object {
        const val INCREASE: Int = 2
        const val DECREASE: Int = 1

        private const val ANIMATION_DURATION = 200L
        private const val PAUSE_DURATION = 200L
    }

    constructor(context: Context?) : super(context) {
        animationStatus = DECREASE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        animationStatus = DECREASE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        animationStatus = DECREASE
    }

    private fun initAnimation() {
         animation = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                var value = it.animatedValue as Float
                // DECREASE reverses the progress. At an animated value of 0.25 the effective value
                // is 0.75, which gives red 4.5dp and white 6.5dp.
                if (animationStatus != INCREASE) {
                    value = (1 - value)
                }
                currentRedRadius = RED_MIN_RADIUS + (RED_MAX_RADIUS - RED_MIN_RADIUS) * value
                currentWhiteRadius = WHITE_MIN_RADIUS + (WHITE_MAX_RADIUS - WHITE_MIN_RADIUS) * value
                invalidate()
            }
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Chains the next run in the opposite direction, so the pulse never stops on
                    // its own.
                    startAnimation()
                }
            })
            startDelay = PAUSE_DURATION
        }
    }

    private fun initCenter() {
        centerX = (measuredWidth/2f)
        centerY = (measuredWidth/2f)
    }

    private fun startAnimation() {
        // The center is computed only while still zero, that is on the first run after measuring.
        if (centerX == 0f) {
            initCenter()
        }
        animationStatus = if (animationStatus == INCREASE) DECREASE else INCREASE
        animation?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both radii stay zero until the first animation frame, so nothing is visible before then.
        canvas.drawCircle(centerX, centerY, currentWhiteRadius, whiteCirclePaint)
        canvas.drawCircle(centerX, centerY, currentRedRadius, redCirclePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (waitMeasure) {
            waitMeasure = false
            startAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val anim = animation
        // After a detach the animator is cancelled and no longer started, so reattaching rebuilds
        // it; a run still waiting for measure is left alone.
        if (anim != null && !anim.isStarted && !waitMeasure) {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun stopAnimation() {
        // Listeners are removed before `cancel`, because `cancel` also fires `onAnimationEnd`,
        // which would otherwise start a new run.
        animation?.removeAllListeners()
        animation?.cancel()
    }

    fun start() {
        stopAnimation()
        initAnimation()
        if (measuredHeight == 0) {
            waitMeasure = true
        } else {
            startAnimation()
        }
    }
}
