/*
 * Shrinks and shifts the card as the nested scroll view scrolls, keeping a running scroll offset
 * on the fragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import ru.melvilor.dmbonus.utils.DimensionUtils

class ScrollScaleListener(val screen: CabinetBonusFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Without a coordinator layout the event is dropped before the offset is updated, so that
        // scroll distance is never counted.
        val cl = screen.coordinatorLayout ?: return
        val fragment = screen
        fragment.run {
            val curScaleWidth = cl.width - DimensionUtils.dpToPx(40.dp) * 2
            val delta = scrollY - oldScrollY
            fragment.scrollOffset = fragment.scrollOffset + delta
            // Scale falls linearly with the offset: a width of 800 and an offset of 200 give 0.75
            // and a translationY of 100.
            val scale: Float =
                ((curScaleWidth - fragment.scrollOffset).toFloat()) / (curScaleWidth.toFloat())
            // At 0.3 or below, the card keeps its last transform while the offset keeps growing.
            if (scale.toDouble() > 0.3) {
                fragment.cardMotionLayout?.scaleY = scale
                fragment.cardMotionLayout?.scaleX = scale
                fragment.cardMotionLayout?.translationY = fragment.scrollOffset.toFloat() / 2
            }
        }
    }
}
