/*
 * Draws four black bars that move up and down in a staggered wave. Each bar owns an AnimatorSet of
 * eight 312 ms steps played one after another. Every step writes the bar's current value into
 * scales through BarUpdateListener, and onDraw turns those values into vertical offsets. The sets
 * start when the view is attached and are cancelled when it is detached.
 */
package ru.tinkoff.dolyame.sdk.ui.screen.loader

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat

internal class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint
    /**
     * Holds one vertical offset per bar, from -1 to 1, indexed 0 to 3. The update listeners write
     * it and onDraw reads it.
     */
    val scales = FloatArray(4)
    private val animators: MutableList<Animator>

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, android.R.color.black)
        animators = mutableListOf()
        repeat(4) { index ->
            animators.add(
                AnimatorSet().apply {
                    // One cycle goes 0 → -1 → 1 → -1 → 1 → -1 → 0, followed by two 0 → 0 steps
                    // that hold the bar still. Eight steps of 312 ms each give 2496 ms per set.
                    playSequentially(
                        listOf(
                            createBarAnimator(index, 0f, -1f),
                            createBarAnimator(index, -1f, 1f),
                            createBarAnimator(index, 1f, -1f),
                            createBarAnimator(index, -1f, 1f),
                            createBarAnimator(index, 1f, -1f),
                            createBarAnimator(index, -1f, 0f),
                            createBarAnimator(index, 0f, 0f),
                            createBarAnimator(index, 0f, 0f),
                        )
                    )
                    addListener(BarAnimationListener(index, this@LoaderView))
                }
            )
        }
    }

    private fun createBarAnimator(
        index: Int,
        from: Float,
        to: Float
    ) = ValueAnimator.ofFloat(from, to).apply {
        duration = 312L
        addUpdateListener(BarUpdateListener(index, this@LoaderView))
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Staggers the bars by their index, so they start at 0, 100, 200 and 300 ms.
        animators.forEachIndexed { index, animator ->
            animator.startDelay = index * 100L
        }

        animators.forEach { it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach { it.cancel() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The width is divided into 31 units: four bars of 4 units plus five gaps of 3 units (one
        // before each bar and one after the last) make 16 + 15 = 31.
        val barWidth = width * 4f / 31f
        val barHeight = 0.68f * height
        val margin = width * 3f / 31f
        val offset = (height - barHeight) / 2f

        var barX = margin

        // Four bars, each shifted vertically by its animated value
        repeat(4) { index ->
            val scaleFloat = scales[index]
            // Each bar is 68% of the height and sits centred, leaving 16% above and below it. A
            // scale of ±1 moves it by 16% of the height. For a height of 100, the resting top is
            // 16; at -1 the top reaches 0, and at 1 the bar spans 32 to 100.
            val offsetOfGlobal = scaleFloat * 0.16f * height + offset

            canvas.drawRect(barX, offsetOfGlobal, barX + barWidth, offsetOfGlobal + barHeight, paint)
            barX += barWidth + margin
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
