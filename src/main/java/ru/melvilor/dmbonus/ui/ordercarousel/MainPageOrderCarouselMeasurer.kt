/*
 * Finds how tall the tallest of a list of order cards would be at a given width. It binds each
 * state in turn to one offscreen OrderMiniItemView2 and measures it. That view is built lazily
 * with the app theme and reused for every state and every call.
 */
package ru.melvilor.dmbonus.ui.ordercarousel

import android.app.Application
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.orderminiitem2.OrderMiniItem2
import ru.melvilor.dmbonus.ui.orderminiitem2.OrderMiniItemView2

class MainPageOrderCarouselMeasurer(
    private val app: Application
) {

    private val view: OrderMiniItemView2 by lazy {
        OrderMiniItemView2(ContextThemeWrapper(app, R.style.AppTheme))
    }

    /**
     * Returns 0 for an empty list. Otherwise it returns the largest measuredHeight seen.
     */
    fun getMaxHeight(data: List<OrderMiniItem2.State>, itemWidthPx: Int): Int {
        var maxHeight = 0
        data.forEach { state ->
            view.apply {
                bindState(state = state)
                val widthMS = View.MeasureSpec.makeMeasureSpec(
                    itemWidthPx,
                    View.MeasureSpec.EXACTLY
                )
                // The width is fixed and the height is unbounded, so measuredHeight is the height
                // the bound content asks for.
                val heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                measure(widthMS, heightMS)
            }
            if (view.measuredHeight > maxHeight) {
                maxHeight = view.measuredHeight
            }
        }
        return maxHeight
    }

}
