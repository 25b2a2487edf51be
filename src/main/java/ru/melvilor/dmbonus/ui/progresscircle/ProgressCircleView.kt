/*
 * Draws a progress ring: a full background circle plus an arc that starts at the top and sweeps
 * clockwise, both stroked with the colours and thickness from the bound state. bindState stores
 * the start percent and the target (percent plus delta), rebuilds the paints, then either redraws
 * at once or animates toward the target after a posted delay. onSizeChanged fixes the bounds that
 * both arcs use in onDraw. Each animation frame updates currentPercentage and requests a redraw.
 */
package ru.melvilor.dmbonus.ui.progresscircle

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.dpToPx
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.min

class ProgressCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ProgressCircleItem.View {

    private var backgroundArcPaint: Paint
    private var progressArcPaint: Paint

    private val ovalSpace = RectF()
    private var backgroundArcColor: Int = Color.WHITE
    private var progressArcColor: Int = Color.BLUE
    /**
     * Stroke width in pixels after dip conversion; setSpace also subtracts it from the ring
     * radius.
     */
    private var circleThickness = 2f.dpToPx()

    private var currentPercentage = 0
    private var desiredPercentage = 0

    init {
        // Both paints stroke outlines instead of filling, and only the progress paint has round
        // caps, which invalidatePaints keeps by copying.
        backgroundArcPaint = Paint()
        with(backgroundArcPaint) {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = backgroundArcColor
            strokeWidth = circleThickness.toFloat()
        }
        progressArcPaint = Paint()
        with(progressArcPaint) {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = progressArcColor
            strokeWidth = circleThickness.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun bindState(state: ProgressCircleItem.State) {
        backgroundArcColor = ContextCompat.getColor(context, state.backgroundColorRes)
        circleThickness = state.circleThicknessInDip.toFloat().dpToPx()
        progressArcColor = ContextCompat.getColor(context, state.progressColorRes)

        currentPercentage = state.percent
        // For example, percent 30 with delta 45 gives a target of 75, while a zero delta skips the
        // animation.
        desiredPercentage = state.percent + state.delta
        invalidatePaints()
        if (currentPercentage != desiredPercentage) {
            // The animation is posted, so it starts 200 ms later and sizes its duration from
            // currentPercentage at that moment.
            postDelayed({ animateProgress(state.onProgressAnimationFinished) }, ANIM_DELAY)
        } else {
            invalidate()
            // With no animation, the callback fires synchronously inside bindState.
            state.onProgressAnimationFinished?.invoke()
        }
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            drawBackgroundArc(it)
            drawInnerArc(it)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setSpace()
    }

    private fun setSpace() {
        val startX = (width / 2).toFloat()
        val startY = (height / 2).toFloat()
        // Example: width 200, height 100 and thickness 6 px give diameter 44 and bounds (56, 6,
        // 144, 94), a square centred in the view.
        val diameter = min(width / 2, height / 2) - circleThickness.toInt()
        // The indexed assignment calls RectF.set(left, top, right, bottom).
        ovalSpace[startX - diameter, startY - diameter, startX + diameter] = startY + diameter
    }

    private fun invalidatePaints() {
        // Each paint is copied so its style and cap survive, then the colour and width from the
        // latest bind are applied.
        backgroundArcPaint = Paint(backgroundArcPaint)
        with(backgroundArcPaint) {
            color = backgroundArcColor
            strokeWidth = circleThickness.toFloat()
        }
        progressArcPaint = Paint(progressArcPaint)
        with(progressArcPaint) {
            color = progressArcColor
            strokeWidth = circleThickness.toFloat()
        }
    }

    private fun drawBackgroundArc(canvas: Canvas) {
        canvas.drawArc(
            ovalSpace,
            0f,
            ARC_FULL_ROTATION_DEGREE,
            false,
            backgroundArcPaint
        )
    }

    private fun drawInnerArc(canvas: Canvas) {
        // Progress starts at the top of the circle
        canvas.drawArc(
            ovalSpace,
            270f,
            toDegrees(currentPercentage),
            false,
            progressArcPaint
        )
    }

    private fun animateProgress(onAnimationFinished: (() -> Unit)?) {
        with(PropertyValuesHolder.ofFloat(
            PERCENTAGE_VALUE_HOLDER,
            currentPercentage.toFloat(),
            desiredPercentage.toFloat()
        )) {
            val animator = ValueAnimator()
            animator.setValues(this)
            animator.duration = calculateAnimationDuration()
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener {
                // The local value shadows the field, hence the qualified assignment, and toInt
                // truncates the float toward zero.
                val currentPercentage = it.getAnimatedValue(PERCENTAGE_VALUE_HOLDER) as Float
                this@ProgressCircleView.currentPercentage = currentPercentage.toInt()
                // The callback runs on any frame whose value is within 2 of the target, so it can
                // run on several consecutive frames.
                if (abs(this@ProgressCircleView.currentPercentage - desiredPercentage) <= 2) {
                    onAnimationFinished?.invoke()
                }
                invalidate()
            }
            animator.start()
        }
    }

    /**
     * Maps a percentage to a sweep angle: 25 gives 25 / 100 * 360 = 90 degrees.
     */
    private fun toDegrees(percentage: Int) =
        (percentage.toFloat() / PERCENTAGE_DIVIDER * ARC_FULL_ROTATION_DEGREE)

    /**
     * Scales 1000 ms by the distance and adds 200 ms, so going from 30 to 75 gives 0.45 * 1000 +
     * 200 = 650 ms.
     */
    private fun calculateAnimationDuration() =
        (abs(desiredPercentage - currentPercentage) / PERCENTAGE_DIVIDER.toFloat() * MAX_ANIMATION_DURATION).toLong() + ANIMATION_DURATION_ADDITION

    companion object {

        private const val ARC_FULL_ROTATION_DEGREE = 360f
        private const val PERCENTAGE_DIVIDER = 100
        private const val ANIMATION_DURATION_ADDITION = 200L
        private const val ANIM_DELAY = 200L
        private const val MAX_ANIMATION_DURATION = 1000L // from 0 to 100 percents.
        private const val PERCENTAGE_VALUE_HOLDER = "PERCENTAGE_VALUE_HOLDER"
    }
}
