/*
 * Draws a dimmed overlay over its whole area with a rounded square window cut into it, and
 * animates that window as scanner feedback. onSizeChanged lays the window out once through
 * calculateBoxSize into boxRect, whose setter copies it into boxRectF; every animation then
 * mutates boxRectF directly and invalidates, and onDraw paints from it. Window clarity comes from
 * boxPaint.alpha, driven by the fade animation, while size comes from the compression animation;
 * each cancels only its own previous run. isVisible, flipped by the compression animation, decides
 * whether a resize restores the window or leaves it empty.
 */
package ru.melvilor.dmbonus.ui.scanner

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ScannerForegroundView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        //палитра
        private val rectColor = R.color.colorTransparentBlack30
        private val boxColor = Color.TRANSPARENT

        //отступы для рендера
        private val BOX_MIN_MARGIN = DimensionUtils.dpToPx(24)
        /**
         * Box width is 72% of the view width unless that leaves less than BOX_MIN_MARGIN on each
         * side; the top edge sits at 23% of the view height.
         */
        private const val BOX_LAYOUT_HORIZONTAL_COEF = .72
        private const val BOX_LAYOUT_VERTICAL_COEF = .23

        //закругления
        private val BOX_CORNERS_RADIUS = DimensionUtils.dpToPx(48f)

        //анимация
        const val BOX_SHOW_HIDE_COMPRESSION_ANIMATION_DURATION = 200L
        const val BOX_SHOW_HIDE_FADE_ANIMATION_DURATION = 500L
        /**
         * With the halving in animateHorizontalRecursive, the error shake runs three rounds of 8,
         * 4 and 2 dp lasting 200, 100 and about 49 ms.
         */
        const val BOX_ERROR_ANIMATION_DURATION = 200L
        const val BOX_ERROR_ANIMATION_AMPLITUDE_DP = 8f
        const val BOX_SCANNED_ANIMATION_DURATION = 300L
        /**
         * The window is inset by this much on every side, then grown back by the same amount.
         */
        private const val BOX_SCANNED_ANIMATION_AMPLITUDE_DP = 16f
    }


    /**
     * Layout rectangle from the last onSizeChanged; animations never change it, only boxRectF.
     */
    var boxRect = Rect(0, 0, 0, 0)
        /**
         * Every assignment also replaces boxRectF with a fresh float copy, discarding any animated
         * state.
         */
        private set(value) {
            field = value
            boxRectF = RectF(value)
        }

    //используем жту ректу для анимаций
    internal var boxRectF = RectF(0f ,0f , 0f , 0f)

    /**
     * Becomes true when a show compression starts and false when a hide compression ends;
     * onSizeChanged reads it to pick the new layout.
     */
    var isVisible = true
        private set

    /**
     * Stored so a new show or hide run can cancel the running one; the shake and scanned animators
     * are not stored, so nothing here cancels them.
     */
    private var showHideCompressionAnimator: ValueAnimator? = null
    private var showHideFadeAnimator: ValueAnimator? = null

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, rectColor)
        style = Paint.Style.FILL
    }
    /**
     * Built while the view has no size yet; onSizeChanged replaces it with the full view bounds.
     */
    private var backgroundRect = Rect(0, 0, right, bottom)

    private val boxPaint = Paint().apply {
        color = boxColor
        style = Paint.Style.FILL
        // DST_IN keeps the pixels already drawn, scaled by this paint's alpha, so inside the
        // rounded box the dimmed background is multiplied by alpha/255: at 0 the window is fully
        // clear, at 255 it is as dim as the rest.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Called with no arguments; while null, taps outside the window do nothing.
     */
    private var onBlackoutClickListener: (() -> Unit)? = null

    init {
        // software rendering below API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // A software layer renders this view into its own offscreen bitmap, so the DST_IN box
            // composites only against what onDraw drew for this view.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        // a tap outside the box counts as a click on the blackout
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && !boxRectF.contains(event.x, event.y)) {
                onBlackoutClickListener?.invoke()
            }
            // Returning true consumes every event, including touches inside the window.
            true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // canceling animation, because size changed
        showHideCompressionAnimator?.cancel()
        // Android calls onAnimationEnd after cancel too, so a cancelled hide has already set
        // isVisible to false before it is read below.
        showHideFadeAnimator?.cancel()
        // recalculate backgroundRect & boxRect
        showHideFadeAnimator = null
        backgroundRect = Rect(0, 0, w, h)
        boxRect = if (isVisible) calculateBoxSize(w, h) else Rect(0 ,0 ,0, 0 )
        // cleaning alpha of the box
        boxPaint.alpha = 0
    }

    /**
     * Returns a square window for a w×h view. Example with w=1080, h=1920 and BOX_MIN_MARGIN at 72
     * px: 0.72×1080=777.6, side gap 151.2 is not below 72, so left=(1080−777)/2=151, right=929,
     * top=(int)(1920×0.23)=441, bottom=441+778=1219.
     */
    private fun calculateBoxSize(w: Int, h: Int): Rect {

        val boxMaxWidth = w * BOX_LAYOUT_HORIZONTAL_COEF

        // When 72% would leave gaps narrower than the minimum, the width becomes w −
        // 2×BOX_MIN_MARGIN; right mirrors left, so the box stays horizontally centred.
        val leftOffset = if ((w - boxMaxWidth) / 2 < BOX_MIN_MARGIN) {
            BOX_MIN_MARGIN
        } else {
            (w - boxMaxWidth.toInt()) / 2
        }

        val rightOffset = w - leftOffset
        val topOffset = (h * BOX_LAYOUT_VERTICAL_COEF).toInt()
        // Bottom is top plus the width, which makes the box square.
        val bottomOffset = topOffset + (rightOffset - leftOffset)

        return Rect(leftOffset, topOffset, rightOffset, bottomOffset)
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRect(backgroundRect, backgroundPaint)
    }

    private fun drawBox(canvas: Canvas) {
        canvas.drawRoundRect(
            boxRectF,
            BOX_CORNERS_RADIUS.toFloat(),
            BOX_CORNERS_RADIUS.toFloat(),
            boxPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        // Order matters: DST_IN only alters pixels already on the canvas, so the box must follow
        // the background.
        drawBox(canvas)
    }

    /**
     * Builds, without starting, an animator that shifts boxRectF sideways by up to distanceInDp
     * converted to px, keeping top and bottom. Left and right are captured when this is called,
     * not when the animator starts, so each chained stage must be built only after the previous
     * one ends.
     */
    internal fun animateHorizontal(distanceInDp: Float, acelerate: Boolean, duration: Long, toRight: Boolean): ValueAnimator {
        val animation = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(distanceInDp).toFloat())

        animation.interpolator = if (acelerate) AccelerateInterpolator() else DecelerateInterpolator()
        animation.duration = duration

        val left = boxRectF.left
        val right = boxRectF.right

        animation.addUpdateListener {
            val value = it.animatedValue as Float
            // Both edges move by the same offset, so the width is preserved.
            val directedLeft = if (toRight) left + value else left - value
            val directedRight = if (toRight) right + value else right - value
            boxRectF.set(directedLeft, boxRectF.top, directedRight, boxRectF.bottom)
            invalidate()
        }

        return animation
    }

    /**
     * Shakes the window right by distance, left by twice that, then right by distance, a net shift
     * of zero, taking a quarter, half and quarter of duration. Each stage is built in the previous
     * one's end callback so it starts where that one stopped. Rounds repeat with half duration and
     * distance while distance/2 > 1: (200, 8) → (100, 4) → (50, 2), then stop since 2/2 is not
     * above 1. Integer division turns 50/4 into 12 ms.
     */
    internal fun animateHorizontalRecursive(duration: Long, distance: Float) {
        val firstHalfAnimation = animateHorizontal(distance, true, duration / 4, true)

        firstHalfAnimation.addListener(object: Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                val secondHalfAnimation = animateHorizontal(distance * 2, false, duration / 2, false)
                secondHalfAnimation.doOnEnd {
                    val thirdHalfAnimator = animateHorizontal(distance, true, duration / 4, true)
                    thirdHalfAnimator.doOnEnd {
                        if (distance / 2 > 1) {
                            animateHorizontalRecursive(duration / 2, distance / 2)
                        }
                    }
                    thirdHalfAnimator.start()
                }
                secondHalfAnimation.start()
            }

            // unused interface methods
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        firstHalfAnimation.start()
    }

    fun playErrorAnimation() = animateHorizontalRecursive(BOX_ERROR_ANIMATION_DURATION, BOX_ERROR_ANIMATION_AMPLITUDE_DP)

    /**
     * Pulses the window: shrinks it by 16 dp on every side over 150 ms, then grows it back by 16
     * dp over another 150 ms. Neither show/hide nor a resize cancels it.
     */
    fun playScannedAnimation() {
        // zoom in
        val animator = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(BOX_SCANNED_ANIMATION_AMPLITUDE_DP).toFloat())
        animator.interpolator = AccelerateInterpolator()
        animator.duration = BOX_SCANNED_ANIMATION_DURATION / 2

        // Captured once so each frame offsets from the starting rect instead of accumulating.
        val left = boxRectF.left
        val top = boxRectF.top
        val right = boxRectF.right
        val bottom = boxRectF.bottom

        animator.apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                boxRectF.set(left + value, top + value, right - value, bottom - value)
                invalidate()
            }

            // zoom in end -> zoom out
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    val secondaryAnimator = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(BOX_SCANNED_ANIMATION_AMPLITUDE_DP).toFloat())
                    secondaryAnimator.interpolator = DecelerateInterpolator()
                    secondaryAnimator.duration = BOX_SCANNED_ANIMATION_DURATION / 2

                    // Re-read when the zoom in ends, so the zoom out starts from the shrunken
                    // rect.
                    val left = boxRectF.left
                    val top = boxRectF.top
                    val right = boxRectF.right
                    val bottom = boxRectF.bottom

                    secondaryAnimator.addUpdateListener {
                        val value = it.animatedValue as Float
                        boxRectF.set(left - value, top - value, right + value, bottom + value)
                        invalidate()
                    }

                    secondaryAnimator.start()
                }

                // unused interface methods
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        animator.start()
    }

    fun playShowHideCompressionAnimation(show: Boolean) {
        var animator: ValueAnimator? = null
        if (show) {
            // The box grows as a square around the current center (the target's center when the box
            // is empty) toward the target half-width. It does not move toward the target's own center.
            val targetBoxRect = RectF(calculateBoxSize(width, height))
            // Animates half the side length, e.g. from 0 for a hidden window up to 389 for a 778
            // px target.
            animator = ValueAnimator.ofFloat(boxRectF.width() / 2, targetBoxRect.width() / 2).apply {
                interpolator = DecelerateInterpolator()
                duration = BOX_SHOW_HIDE_COMPRESSION_ANIMATION_DURATION

                // A finished hide leaves a zero-width rect, which isEmpty reports, so showing from
                // hidden grows out of the target centre.
                val xAxisCenter = if (boxRectF.isEmpty) targetBoxRect.centerX() else boxRectF.centerX()
                val yAxisCenter = if (boxRectF.isEmpty) targetBoxRect.centerY() else boxRectF.centerY()

                addUpdateListener {
                    val offset = it.animatedValue as Float
                    boxRectF.set(
                        xAxisCenter - offset,
                        yAxisCenter - offset,
                        xAxisCenter + offset,
                        yAxisCenter + offset
                    )
                    invalidate()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Visible as soon as growing begins, so a resize mid-show lays out the
                        // full box.
                        isVisible = true
                    }

                    // unused interface methods
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                })
            }
        } else {
            // Insets every edge by the same offset up to half the width, collapsing the square to
            // its centre; e.g. 151..929 shrinks to a zero-width rect at x=540.
            animator = ValueAnimator.ofFloat(0f, (boxRectF.width() / 2)).apply {
                interpolator = AccelerateInterpolator()
                duration = BOX_SHOW_HIDE_COMPRESSION_ANIMATION_DURATION

                val left = boxRectF.left
                val right = boxRectF.right
                val top = boxRectF.top
                val bottom = boxRectF.bottom

                addUpdateListener {
                    val offset = it.animatedValue as Float
                    boxRectF.set(
                        left + offset,
                        top + offset,
                        right - offset,
                        bottom - offset
                    )
                    invalidate()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Also runs when the hide is cancelled, so a show replacing it sets false
                        // here and then true in its own onAnimationStart.
                        isVisible = false
                    }

                    // unused interface methods
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                })
            }

        }
        // The replacement already captured boxRectF while being built, so it continues from the
        // frame where the old run stops.
        showHideCompressionAnimator?.cancel()
        showHideCompressionAnimator = animator
        showHideCompressionAnimator?.start()
    }

    /**
     * Animates boxPaint.alpha from its current value to 0 when showing (clear window) or 255 when
     * hiding (window as dim as the background) over 500 ms. onAlphaValue, if given, receives each
     * frame's alpha in 0..255 before it is applied.
     */
    fun playShowHideFadeAnimation(show: Boolean, onAlphaValue: ((value: Int) -> Unit)? = null) {
        val animator: ValueAnimator = ValueAnimator.ofInt(
            boxPaint.alpha,
            if (show) 0 else 255
        ).apply {
            interpolator = if (show) AccelerateInterpolator() else DecelerateInterpolator()
            duration = BOX_SHOW_HIDE_FADE_ANIMATION_DURATION
            addUpdateListener {
                val value = it.animatedValue as Int
                if (onAlphaValue != null) onAlphaValue(value)
                boxPaint.alpha = value
                invalidate()
            }
        }
        // Only a previous fade is cancelled; its last alpha already became this run's start value.
        showHideFadeAnimator?.cancel()
        showHideFadeAnimator = animator
        showHideFadeAnimator?.start()
    }

    /**
     * Replaces any earlier listener; passing null turns blackout taps off.
     */
    fun setOnBlackoutClickListener(listener: (() -> Unit)?) {
        this.onBlackoutClickListener = listener
    }

}
