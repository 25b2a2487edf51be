/*
 * Finds the tallest height that a list of order item states needs at a fixed width. One off-screen
 * item view is created lazily with the app theme. Each state is bound into that view in turn and
 * measured, and the largest measured height is kept. An empty list returns 0.
 */
package ru.melvilor.dmbonus.mainpage.ui.ordercarousel

import android.app.Application
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2
import ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItemView2
import ru.melvilor.dmbonus.ui.R

class MainPageOrderCarouselMeasurer (
    private val app: Application
) {

    private val view: OrderMiniItemView2 by lazy {
        OrderMiniItemView2(ContextThemeWrapper(app, R.style.AppTheme))
    }

    fun getMaxHeight(data: List<OrderMiniItem2.State>, itemWidthPx: Int): Int {
        var maxHeight = 0
        data.forEach { state ->
            view.bindState(state)
            val w = View.MeasureSpec.makeMeasureSpec(itemWidthPx, View.MeasureSpec.EXACTLY)
            // An unspecified height lets the view report its natural height for the exact width.
            val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(w, h)
            if (view.measuredHeight > maxHeight) maxHeight = view.measuredHeight
        }
        return maxHeight
    }
}
