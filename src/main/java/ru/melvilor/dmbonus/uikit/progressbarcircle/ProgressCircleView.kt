/*
 * Draws a circular progress ring as a full background circle with a progress arc on top that
 * starts at the top and sweeps clockwise in proportion to a percentage. bindState takes the
 * colors, stroke thickness, a starting percent and a delta, then rebuilds the paints. When there
 * is something to move, it animates from the start to the target after a posted delay; otherwise
 * it redraws at once and reports completion. onSizeChanged sets the square bounds that onDraw
 * uses, and each animation frame writes currentPercentage, which onDraw reads to size the arc.
 */
package ru.melvilor.dmbonus.uikit.progressbarcircle

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import kotlin.math.min
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.dpToPx

class ProgressCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ProgressCircleItem.View {

    /**
     * Percent the progress arc is drawn at. bindState sets it, and each animation frame overwrites
     * it with the animated value truncated to an int.
     */
    var currentPercentage = 0

    /**
     * Target percent, equal to state.percent + state.delta. The animation runs from
     * currentPercentage toward this value.
     */
    private var desiredPercentage = 0

    /**
     * Square bounds shared by both arcs, recomputed in setSpace whenever the view size changes.
     */
    private val ovalSpace = RectF()

    private var backgroundArcColor = getColor(ColorToken.Surface.primary)

    /**
     * The stroke is 3 dp until bindState supplies a thickness. setSpace also uses this value to
     * inset the ring.
     */
    private var circleThickness = dpToPx(Dp(3f)).toFloat()

    private var backgroundArcPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = backgroundArcColor
        strokeWidth = circleThickness
    }

    private var progressArcColor = getColor(ColorToken.Extra.extra30)

    private var progressArcPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = progressArcColor
        strokeWidth = circleThickness
        // Only the progress arc gets a round cap, so its ends are rounded while the background
        // stays a plain closed loop.
        strokeCap = Paint.Cap.ROUND
    }

    override fun bindState(state: ProgressCircleItem.State) {

        backgroundArcColor = getColor(state.backgroundColor)

        circleThickness = dpToPx(Dp(state.circleThicknessInDip.toFloat())).toFloat()

        progressArcColor = getColor(state.progressColor)

        currentPercentage = state.percent

        // For example, percent 40 and delta 25 give 65, so the ring animates from 40 to 65. A
        // delta of 0 takes the no-animation branch below.
        desiredPercentage = state.percent + state.delta

        // The paints are rebuilt before either branch so the next draw already uses the new colors
        // and thickness.
        invalidatePaints()

        if (currentPercentage != desiredPercentage) {
            // The animation starts state.animDelay milliseconds later through the view's message
            // queue. Until then the ring shows the starting percent.
            postDelayed({
                animateProgress(state.onProgressAnimationFinished)
            }, state.animDelay)
        } else {
            invalidate()
            // With nothing to animate, the completion callback runs right after a redraw is
            // requested.
            state.onProgressAnimationFinished?.invoke()
        }
    }

    /**
     * Copies each existing Paint so that style, anti-aliasing and the round cap carry over, and
     * replaces only the color and stroke width.
     */
    private fun invalidatePaints() {
        backgroundArcPaint = Paint(backgroundArcPaint).apply {
            color = backgroundArcColor
            strokeWidth = circleThickness
        }
        progressArcPaint = Paint(progressArcPaint).apply {
            color = progressArcColor
            strokeWidth = circleThickness
        }
    }

    private fun animateProgress(
        onFinished: (() -> Unit)?
    ) {
        val iconAnimation = ValueAnimator().apply {

            setValues(
                PropertyValuesHolder.ofFloat(
                    PERCENTAGE_VALUE_HOLDER,
                    currentPercentage.toFloat(),
                    desiredPercentage.toFloat()
                )
            )

            // The duration depends on the distance between the current and target percent,
            // computed before the animation starts.
            duration = calculateAnimationDuration()

            interpolator = DecelerateInterpolator()

            addUpdateListener { valueAnimator ->

                val percent = valueAnimator.getAnimatedValue(PERCENTAGE_VALUE_HOLDER) as Float
                currentPercentage = percent.toInt()

                // The callback runs on every frame where the value is within 2 percent of the
                // target, not only on the last frame.
                if (abs(currentPercentage - desiredPercentage) <= 2) {
                    onFinished?.invoke()
                }

                invalidate()
            }
        }
        iconAnimation.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setSpace()
    }

    /**
     * The duration is 1000 ms for a full 100 percent move, plus a fixed 200 ms. For example,
     * moving from 40 to 65 gives a delta of 25, so 25 / 100 * 1000 = 250, plus 200 = 450 ms.
     */
    private fun calculateAnimationDuration(): Long {
        val delta = abs(desiredPercentage - currentPercentage)
        val duration = ((delta / PERCENTAGE_DIVIDER.toFloat()) * MAX_ANIMATION_DURATION).toLong()
        return duration + ANIMATION_DURATION_ADDITION
    }

    /**
     * The circle is centered and inset by half the stroke so the stroke stays inside the view. For
     * example, width 200, height 100 and thickness 6 give an offset of 3, a center of (100, 50)
     * and a radius of min(100, 50) - 3 = 47, so the rect is 53..147 by 3..97.
     */
    private fun setSpace() {
        val offset = circleThickness / 2
        val centerPointX = (width / 2).toFloat()
        val centerPointY = (height / 2).toFloat()
        val radius = min(width / 2, height / 2) - offset
        ovalSpace.set(
            centerPointX - radius,
            centerPointY - radius,
            centerPointX + radius,
            centerPointY + radius
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackgroundArc(canvas)

        drawInnerArc(canvas)
    }

    private fun drawBackgroundArc(canvas: Canvas) {
        // A sweep of 360 degrees draws the complete background circle.
        canvas.drawArc(ovalSpace, 0f, ARC_FULL_ROTATION_DEGREE, false, backgroundArcPaint)
    }

    private fun drawInnerArc(canvas: Canvas) {
        // The progress arc starts at the top of the circle
        canvas.drawArc(
            ovalSpace,
            270f,
            toDegrees(currentPercentage),
            false,
            progressArcPaint
        )
    }

    /**
     * Maps a percent to a sweep angle. For example, 25 becomes 25 / 100 * 360 = 90 degrees.
     */
    private fun toDegrees(percentage: Int): Float {
        return (percentage.toFloat() / 100 * ARC_FULL_ROTATION_DEGREE)
    }

    companion object {
        const val ANIM_DELAY = 200L
        private const val ARC_FULL_ROTATION_DEGREE = 360f
        private const val PERCENTAGE_DIVIDER = 100
        private const val PERCENTAGE_VALUE_HOLDER = "PERCENTAGE_VALUE_HOLDER"
        private const val MAX_ANIMATION_DURATION = 1000L
        private const val ANIMATION_DURATION_ADDITION = 200L
    }
}
