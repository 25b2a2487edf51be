/*
 * Sets a number into a text view, either at once or by counting from zero up over a fixed
 * duration; the caller's wasCountDrawn flag picks which.
 */
package ru.melvilor.dmbonus.ui.counter

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A number that counts up to its value when first shown, and is set at once afterwards. */
class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : TextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    fun setCount(count: Int, wasCountDrawn: Boolean) {
        // A running count is cancelled first, so an older animation cannot overwrite the new
        // value.
        animator?.cancel()
        if (wasCountDrawn) {
            text = count.toString()
            return
        }
        animator = ValueAnimator.ofInt(0, count).apply {
            duration = COUNT_DURATION_MS
            addUpdateListener { text = (it.animatedValue as Int).toString() }
            start()
        }
    }

    private companion object {
        const val COUNT_DURATION_MS = 600L
    }
}
