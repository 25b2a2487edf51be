/*
 * Draws a dimmed overlay across the whole view with a rounded square cut out where the scanner
 * looks, and animates that cut-out. onSizeChanged lays out the target square (boxRect) and resets
 * the working copy boxRectF. onDraw fills the dim background, then draws boxRectF with a DST_IN
 * paint whose alpha decides how much of the dim stays inside the square. The error, scan,
 * compression and fade animations all change boxRectF or the paint alpha and then invalidate. The
 * touch listener reads boxRectF to tell taps on the dim area from taps inside the square.
 */
package ru.melvilor.dmbonus.scanner.ui.scanner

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
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.compose.ui.unit.dp
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Every animation captures boxRectF's coordinates when its animator is created, not when it
 * starts, so each chained step reads the position left by the previous one.
 */
internal class ScannerForegroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    // Полупрозрачный фон вокруг прямоугольника сканирования
    private val backgroundPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(
            context,
            R.color.colorTransparentBlack30
        )
        style = Paint.Style.FILL
    }
    /**
     * Replaced in onSizeChanged with a rect covering the view's full width and height; it is not
     * moved by any animation.
     */
    private var backgroundRect: Rect = Rect(0, 0, right, bottom)

    // Ассоциируем с прямоугольником сканирования
    private val boxPaint: Paint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
        // Under DST_IN the result is the dim background times this paint's alpha, so alpha 0
        // clears the square and alpha 255 keeps the dim inside it. The TRANSPARENT colour only
        // fixes the RGB, and the fade animation supplies the alpha.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    /**
     * Layout target set only in onSizeChanged. The setter copies it into boxRectF, so a resize
     * undoes any animated offset.
     */
    var boxRect: Rect = Rect(0, 0, 0, 0)
        private set(value) {
            field = value
            this.boxRectF = RectF(value)
        }
    /**
     * Geometry that is actually drawn and hit-tested; animations mutate it in place.
     */
    private var boxRectF: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * Set true when a show compression starts and false when a hide compression ends;
     * onSizeChanged uses it to choose between a full box and an empty one.
     */
    private var isVisible: Boolean = true
    /**
     * Kept so that a new show or hide animation, or a resize, can cancel the one still running.
     */
    private var showHideCompressionAnimator: ValueAnimator? = null
    private var showHideFadeAnimator: ValueAnimator? = null

    private var onBlackoutClickListener: (() -> Unit)? = null

    companion object {
        /**
         * Радиус скругления углов прямоугольника сканирования
         */
        private val BOX_CORNERS_RADIUS = DimensionUtils.dpToPx(48.dp).toFloat()
        private val BOX_MIN_MARGIN = DimensionUtils.dpToPx(24.dp)
        /**
         * The box is 72% of the view width and starts at 23% of the view height.
         */
        private const val BOX_LAYOUT_HORIZONTAL_COEF = 0.72
        private const val BOX_LAYOUT_VERTICAL_COEF = 0.23

        /**
         * Максимальное значение смещение от центра к краям прямоугольника сканера для анимации ошибки
         */
        const val BOX_ERROR_ANIMATION_AMPLITUDE_DP = 8.0f

        /**
         * Длительность анимации ошибки. Анимация повторяется рекурсивно, в каждом цикле её длительность уменьшается в 2 раза
         */
        const val BOX_ERROR_ANIMATION_DURATION = 200L

        /**
         * Максимальное значение смещения от центра к краям прямоугольника сканера для анимации при успешном чтении
         */
        private const val BOX_SCANNED_ANIMATION_AMPLITUDE_DP = 16.0f

        /**
         * Длительность анимации при успешном чтении.
         */
        const val BOX_SCANNED_ANIMATION_DURATION = 300L

        /**
         * Длительность анимации появления и исчезновения камеры по затухающе-возрастающей
         */
        const val BOX_SHOW_HIDE_FADE_ANIMATION_DURATION = 500L

        /**
         * Длительность анимации появления и исчезновения камеры по диаметру
         */
        const val BOX_SHOW_HIDE_COMPRESSION_ANIMATION_DURATION = 200L
    }

    init {
        // Returning true consumes every touch, so no touch passes to views behind this overlay.
        // Only an ACTION_UP outside the current, possibly animated, box fires the blackout
        // callback.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && !boxRectF.contains(event.x, event.y)) {
                onBlackoutClickListener?.invoke()
            }
            true
        }
    }

    // Сдвигает прямоугольник сканирования по горизонтали вправо (toRight) или влево на distanceInDp
    private fun animateHorizontal(
        distanceInDp: Float,
        acelerate: Boolean,
        duration: Long,
        toRight: Boolean
    ): ValueAnimator {
        // The distance is given in dp and converted to pixels. left and right are fixed at this
        // call, so the shift is measured from wherever the box was when the animator was built.
        val anim = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(distanceInDp.dp).toFloat())
        anim.interpolator = if (acelerate) AccelerateInterpolator() else DecelerateInterpolator()
        anim.duration = duration
        val left = boxRectF.left
        val right = boxRectF.right
        anim.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            val newLeft = if (toRight) left + value else left - value
            val newRight = if (toRight) right + value else right - value
            boxRectF.set(newLeft, boxRectF.top, newRight, boxRectF.bottom)
            this.invalidate()
        }
        return anim
    }

    /* Двигаем в право - влево рекурсивно в 2 раза с уменьшением расстояния и скорости анимации */
    private fun animateHorizontalRecursive(duration: Long, distance: Float) {
        // One cycle moves right by d over duration/4, left by 2d over duration/2, then right by d
        // over duration/4, ending where it began. With 8dp and 200ms the cycles are 8dp/200ms,
        // 4dp/100ms and 2dp/50ms. After the 2dp cycle 2/2 = 1 is not greater than 1, so it stops.
        // Long division truncates, for example 50/4 = 12.
        val anim = animateHorizontal(distance, true, duration / 4, toRight = true)
        anim.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Built inside onAnimationEnd so it captures the position reached by the first
                    // step.
                    val animSecondCopy = animateHorizontal(distance * 2, false, duration / 2, toRight = false)
                    animSecondCopy.doOnEnd {
                        val last = animateHorizontal(distance, true, duration / 4, toRight = true)
                        last.doOnEnd {
                            if ((distance / 2) > 1) {
                                animateHorizontalRecursive(duration / 2, distance / 2)
                            }
                        }
                        last.start()
                    }
                    animSecondCopy.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
        anim.start()
    }

    /**
     * Example for 1080×1920: boxWidth = 777, left = 151, and 151.2 is compared with
     * BOX_MIN_MARGIN. right = 929, top = 441 (441.6 truncated), bottom = (441.6 + 778) = 1219. The
     * height equals right − left, so the result is always square.
     */
    private fun calculateBoxSize(width: Int, height: Int): Rect {
        val boxWidth = (width * BOX_LAYOUT_HORIZONTAL_COEF).toInt()
        var boxLeftPos = (width - boxWidth) / 2
        // On narrow views the box is widened until each side margin equals BOX_MIN_MARGIN. right
        // is mirrored from left, so the box stays centred.
        if ((width - (width * BOX_LAYOUT_HORIZONTAL_COEF)) / 2 < BOX_MIN_MARGIN) {
            boxLeftPos = BOX_MIN_MARGIN
        }
        val boxRightPos = width - boxLeftPos
        val boxHeight = height * BOX_LAYOUT_VERTICAL_COEF
        return Rect(
            boxLeftPos,
            boxHeight.toInt(),
            boxRightPos,
            (boxHeight + (boxRightPos - boxLeftPos)).toInt()
        )
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRect(backgroundRect, backgroundPaint)
    }

    private fun drawBox(canvas: Canvas) {
        canvas.drawRoundRect(
            boxRectF,
            BOX_CORNERS_RADIUS,
            BOX_CORNERS_RADIUS,
            boxPaint
        )
    }

    fun isVisible(): Boolean {
        return isVisible
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background must be drawn first, because the DST_IN box paint only acts on pixels
        // already on the canvas.
        drawBackground(canvas)
        drawBox(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // On Android, cancel() also delivers onAnimationEnd. A hide compression in progress
        // therefore sets isVisible to false before it is read two lines below.
        showHideCompressionAnimator?.cancel()
        showHideFadeAnimator?.cancel()
        showHideFadeAnimator = null
        backgroundRect = Rect(0, 0, w, h)
        boxRect = if (isVisible) calculateBoxSize(w, h) else Rect(0, 0, 0, 0)
        // Alpha 0 opens the square fully at once, dropping any half-finished fade.
        boxPaint.alpha = 0
    }

    fun playErrorAnimation() {
        // Двигаем в право - влево рекурсивно в 2 раза с уменьшением расстояния и скорости анимации
        animateHorizontalRecursive(Companion.BOX_ERROR_ANIMATION_DURATION, BOX_ERROR_ANIMATION_AMPLITUDE_DP)
    }

    fun playScannedAnimation() {
        // The box shrinks inward by the amplitude on all four sides over 150ms with acceleration.
        // Then a second animator grows it back out by the same amount over 150ms with
        // deceleration, returning to the start size.
        val anim = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(BOX_SCANNED_ANIMATION_AMPLITUDE_DP.dp).toFloat())
        anim.interpolator = AccelerateInterpolator()
        anim.duration = BOX_SCANNED_ANIMATION_DURATION / 2
        val left = boxRectF.left
        val top = boxRectF.top
        val right = boxRectF.right
        val bottom = boxRectF.bottom
        anim.addUpdateListener { a ->
            val value = a.animatedValue as Float
            boxRectF.set(left + value, top + value, right - value, bottom - value)
            this.invalidate()
        }
        anim.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    val anim = ValueAnimator.ofFloat(0f, DimensionUtils.dpToPx(BOX_SCANNED_ANIMATION_AMPLITUDE_DP.dp).toFloat())
                    anim.interpolator = DecelerateInterpolator()
                    anim.duration = BOX_SCANNED_ANIMATION_DURATION / 2
                    // These shadow the outer values and capture the shrunk rect, so the expansion
                    // starts from where the shrink ended.
                    val left = boxRectF.left
                    val top = boxRectF.top
                    val right = boxRectF.right
                    val bottom = boxRectF.bottom
                    anim.addUpdateListener { a ->
                        val value = a.animatedValue as Float
                        boxRectF.set(left - value, top - value, right + value, bottom + value)
                        this@ScannerForegroundView.invalidate()
                    }
                    anim.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
        anim.start()
    }

    fun playShowHideCompressionAnimation(show: Boolean) {
        val anim = if (show) {
            // The value animated is half the box width. Each frame sets boxRectF to a square of
            // side 2×value around a fixed centre. From an empty box the old radius is 0, so the
            // square grows from the target's centre point. For the 151..929 by 441..1219 box the
            // centre is (540, 830) and the radius 389.
            val targetBoxRectF = RectF(calculateBoxSize(this.width, this.height))
            val targetCenterRadius = targetBoxRectF.width() / 2
            val oldCenterRadius = boxRectF.width() / 2
            ValueAnimator.ofFloat(oldCenterRadius, targetCenterRadius).apply {
                interpolator = DecelerateInterpolator()
                duration = BOX_SHOW_HIDE_COMPRESSION_ANIMATION_DURATION
                // An empty box has no meaningful centre, so the target's centre is used instead.
                val left = if (boxRectF.isEmpty) targetBoxRectF.centerX() else boxRectF.centerX()
                val top = if (boxRectF.isEmpty) targetBoxRectF.centerY() else boxRectF.centerY()
                addUpdateListener { a ->
                    val value = a.animatedValue as Float
                    boxRectF.set(left - value, top - value, left + value, top + value)
                    this@ScannerForegroundView.invalidate()
                }
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            isVisible = true
                        }

                        override fun onAnimationEnd(animation: Animator) {}

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }
                )
            }
        } else {
            // Each side moves inward by a value rising from 0 to half the current width. A square
            // box therefore shrinks to a point at its centre, after which isVisible becomes false.
            val targetCenterRadius = 0
            val oldCenterRadius = boxRectF.width() / 2
            ValueAnimator.ofFloat(targetCenterRadius.toFloat(), oldCenterRadius).apply {
                interpolator = AccelerateInterpolator()
                duration = BOX_SHOW_HIDE_COMPRESSION_ANIMATION_DURATION
                val left = boxRectF.left
                val right = boxRectF.right
                val top = boxRectF.top
                val bottom = boxRectF.bottom
                addUpdateListener { a ->
                    val value = a.animatedValue as Float
                    boxRectF.set(left + value, top + value, right - value, bottom - value)
                    this@ScannerForegroundView.invalidate()
                }
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            isVisible = false
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }
                )
            }
        }
        // The new animator has already read boxRectF, so an interrupted show or hide continues
        // from its mid-point. Cancelling an old hide also runs its onAnimationEnd, and a new
        // show's onAnimationStart then sets isVisible back to true.
        showHideCompressionAnimator?.cancel()
        showHideCompressionAnimator = anim
        anim.start()
    }

    fun playShowHideFadeAnimation(show: Boolean, onAlphaValue: ((alphaValue: Int) -> Unit)? = null) {
        // The animation starts from the paint's current alpha, so reversing mid-fade carries on
        // smoothly. Showing fades to 0, which opens the hole, and hiding fades to 255, which fills
        // the square with the dim colour. Each frame's alpha is also passed to onAlphaValue.
        val anim = ValueAnimator.ofInt(
            boxPaint.alpha,
            if (show) 0 else 255
        ).apply {
            interpolator = if (show) AccelerateInterpolator() else DecelerateInterpolator()
            duration = BOX_SHOW_HIDE_FADE_ANIMATION_DURATION

            addUpdateListener { valueAnim ->
                val alphaValue = valueAnim.animatedValue as Int
                onAlphaValue?.invoke(alphaValue)
                boxPaint.alpha = alphaValue
                invalidate()
            }
        }
        showHideFadeAnimator?.cancel()
        showHideFadeAnimator = anim
        anim.start()
    }

    /**
     * Pass null to stop reacting to taps on the dim area; touches are still consumed.
     */
    fun setOnBlackoutClickListener(listener: (() -> Unit)?) {
        onBlackoutClickListener = listener
    }
}
