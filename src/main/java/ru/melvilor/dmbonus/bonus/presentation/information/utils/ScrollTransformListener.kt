/*
 * Shrinks and lowers a MotionLayout as the nested scroll view scrolls. The running scroll total is
 * kept in the IntRef passed in, so it is shared with whoever holds that ref.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Ref

class ScrollTransformListener(
    private val scrolledOffset: Ref.IntRef,
    private val motionLayout: MotionLayout
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        newScrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Adds this scroll step to the running total: scrolling from 0 down to 30 raises it by 30.
        scrolledOffset.element -= oldScrollY - newScrollY
        // The scale is the share of the layout's height that remains: a height of 600 and an
        // offset of 150 give 0.75. A height of 0 gives NaN or infinity.
        val currentOffset =
            (motionLayout.height - scrolledOffset.element).toFloat() / motionLayout.height
        motionLayout.apply {
            scaleX = currentOffset
            scaleY = currentOffset
            // The layout moves down by half the offset, so an offset of 150 gives a translation of
            // 75.
            translationY = scrolledOffset.element.toFloat() / 2
        }
    }
}
