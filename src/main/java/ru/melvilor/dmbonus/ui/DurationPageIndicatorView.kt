/*
 * Draws a row of equal rounded segments that fill one after another and reports each segment
 * change and the end of the last one. One ValueAnimator drives the progress of the current
 * segment. Its update listener redraws the row and, when progress reaches 1, moves to the next
 * segment and chains a new animator. Callers size the row with setCount and start it with
 * onResume. onPause stops it, but progress is kept, so resuming continues from the same point.
 */
package ru.melvilor.dmbonus.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class DurationPageIndicatorView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This body runs after the property initializers below, so the defaults declared there do not
     * overwrite these values. Without attributes the values are 6000 ms, 8 px indent and corner
     * radius, and white.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DurationPageIndicatorView, 0, 0)
        itemDuration = typedArray.getInteger(R.styleable.DurationPageIndicatorView_itemDuration, 6000).toLong()
        itemIndent = typedArray.getDimensionPixelSize(R.styleable.DurationPageIndicatorView_itemIndent, 8).toFloat()
        itemRound = typedArray.getDimensionPixelSize(R.styleable.DurationPageIndicatorView_itemRound, 8).toFloat()
        paintFill.color = typedArray.getColor(R.styleable.DurationPageIndicatorView_itemColor, Color.WHITE)
        paintBase.color = getAlphaColor(paintFill.color)
        typedArray.recycle()
    }

    private val paintBase = Paint()
    private val paintFill = Paint()

    private var onChangeDurationPosition: ((position: Int) -> Unit)? = null
    private var onLastItemFinished: (() -> Unit)? = null

    private var isResume = false

    private var itemsCount = 0
    private var itemDuration = 0L
    private var itemWidth = 0f
    private var itemIndent = 0f
    private var itemRound = 0f

    /**
     * The segment being filled. -1 means nothing has started yet, and startAnimation turns it into
     * 0.
     */
    var position = -1
        private set

    /**
     * Fraction from 0 to 1 of the current segment. It survives cancel, so the next startAnimation
     * resumes from it.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /**
     * Runs on every frame. Only the exact end value 1 triggers a step: either the last segment is
     * reported finished and the row stops, or the position advances, progress resets and a new
     * animator starts.
     */
    private val animationUpdateListener = ValueAnimator.AnimatorUpdateListener {
        progress = it.animatedValue as Float
        invalidate()
        if (progress == 1f) {
            if (position + 1 == itemsCount) {
                onLastItemFinished?.invoke()
            } else if (position < itemsCount) {
                val newPosition = position + 1
                position = newPosition
                progress = 0f
                onChangeDurationPosition?.invoke(newPosition)
                startAnimation()
            }
        }
    }

    /**
     * Keeps the RGB channels and sets alpha to 123 of 255, giving a translucent track under the
     * fill.
     */
    private fun getAlphaColor(color: Int): Int {
        return Color.argb(
            123,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    private fun startAnimation() {
        if (position == itemsCount) return
        // Cancelling first ensures that only one animator writes to progress.
        animator?.cancel()
        animator = null
        if (position == -1) position = 0

        if (itemDuration > 0L) {
            val start = progress
            val newAnimator = ValueAnimator.ofFloat(start, 1f).apply {
                // The duration covers only the remaining fraction, so the speed stays the same.
                // With 6000 ms and progress 0.25, the new animator runs 6000 - 1500 = 4500 ms.
                duration = itemDuration - (itemDuration * start).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener(animationUpdateListener)
            }
            animator = newAnimator
            newAnimator.start()
        } else {
            // With no positive duration nothing animates, and onDraw draws the current segment
            // full.
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val halfHeight = height.toFloat()
        var left = 0f
        var right = itemWidth

        // Earlier segments use the fill paint and later ones the base paint. The current segment
        // gets a base track plus a fill whose width is proportional to progress.
        for (i in 0 until itemsCount) {
            val paint = if (i < position) paintFill else paintBase
            canvas.drawRoundRect(left, 0f, right, halfHeight, itemRound, itemRound, paint)
            if (i == position) {
                val lastItem = if (itemDuration > 0L) {
                    left + (itemWidth * progress)
                } else {
                    left + itemWidth
                }
                // The fill's right edge coordinate never drops below itemRound, so the rounded
                // corners still have room at the start.
                val r = if (lastItem >= itemRound) lastItem else itemRound

                canvas.drawRoundRect(left, 0f, r, halfHeight, itemRound, itemRound, paintFill)

            }
            left = right + itemIndent
            right = left + itemWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // Width 300, indent 8 and 3 items give (300 - 16) / 3 ≈ 94.7 px per segment.
        itemWidth = (measuredWidth - itemIndent * (itemsCount - 1)) / itemsCount
    }

    fun onPause() {
        isResume = false
        animator?.cancel()
    }

    fun onResume() {
        isResume = true
        startAnimation()
    }

    /**
     * Unlike onPause, these keep the same animator and pause or resume it in place.
     */
    fun pauseDurationAnimation() {
        animator?.pause()
    }

    fun resumeDurationAnimation() {
        animator?.resume()
    }

    fun setColor(color: Int) {
        paintFill.color = color
        paintBase.color = getAlphaColor(color)
    }

    fun setCount(count: Int) {
        if (itemsCount != count) {
            if (position >= count) {
                position = 0
            }
            itemsCount = count
            // Triggers onMeasure, which recomputes itemWidth for the new count.
            requestLayout()
            // Read before cancel, because a cancelled animator no longer reports running. Only a
            // row that was animating restarts, from progress 0.
            val force = isResume && animator?.isRunning == true
            animator?.cancel()
            progress = 0f
            if (force) {
                startAnimation()
            }
        }
    }

    fun setItemDuration(timeInMillis: Long) {
        itemDuration = timeInMillis
        startAnimation()
    }

    fun setOnChangeDurationPosition(value: ((position: Int) -> Unit)?) {
        onChangeDurationPosition = value
    }

    fun setOnLastItemFinished(value: (() -> Unit)?) {
        onLastItemFinished = value
    }

    fun setPosition(position: Int, isForce: Boolean = false) {
        // Out-of-range positions are ignored. isForce restarts the same segment from zero. Before
        // onResume, the change is only stored.
        if ((this.position != position || isForce) && position in 0 until itemsCount) {
            progress = 0f
            this.position = position
            if (isResume) {
                startAnimation()
            }
        }
    }
}
