/*
 * Gives cumulative discount item views a 16 dp inset on both sides and an 8 dp gap below, and
 * shifts the loading-error view upward; all other views keep zero offsets.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.decorator

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem
import ru.melvilor.dmbonus.utils.dpToPx

class CumulativeDiscountDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The dp values are converted to pixels on each offset call, and the zero top with an 8 dp
        // bottom leaves 8 dp between consecutive discount items.
        if (view is CumulativeDiscountItem.View) {
            outRect.set(
                dpToPx(16.dp),
                0,
                dpToPx(16.dp),
                dpToPx(8.dp)
            )
        } else if (view is LoadingErrorItem.View) {
            // The negative top offset pulls the error view upward by
            // ScreenMetrics.actionBarHeight, so it overlaps whatever sits above it.
            outRect.top = -ScreenMetrics.actionBarHeight
        }
    }

}
