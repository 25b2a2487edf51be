/*
 * Gives widget items in a RecyclerView offsets from their adapter position and the group size
 * sizeFactor. Items outside a group's first column get half the gap on top or bottom, alternating
 * by row parity. Qualifying items that are not last get the full gap on the right.
 */
package ru.melvilor.dmbonus.mainpage.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import ru.melvilor.dmbonus.ext.orZeroInt

class WidgetsVariableSizeDecoration(
    private val sizeFactor: Int,
    private val offsetBetween: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Integer half, so an odd offsetBetween drops one pixel, e.g. 5 gives 2.
     */
    private val halfOffsetBetween = offsetBetween / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.layoutManager?.getPosition(view).orZeroInt()
        val itemCount = parent.adapter?.itemCount.orZeroInt()

        val isLastElement = itemCount - 1 == itemPosition
        val isPrevLastElement = itemCount - 2 == itemPosition
        val isFirstColumn = itemPosition % sizeFactor == 0
        val isElementBeforeFirst = isPrevLastElement && ((itemPosition + 1) % sizeFactor) == 0

        // Example with sizeFactor 2 and position 3: ceil(4/2) is 2, which is even, so isFirstRow
        // is true. 4 is even, so isEvenRowIndex is true. 3 % 2 is 1, so the item is not in the
        // first column and gets top = halfOffsetBetween.
        val isFirstRow = ceil((itemPosition + 1).toFloat() / sizeFactor).toInt() % 2 == 0
        val isOddPosition = (itemPosition + 1) % 2 == 0

        val isEvenRowIndex = if (isFirstRow) {
            isOddPosition
        } else {
            !isOddPosition
        }

        // Both branches reduce to isLastElement, so only the last item counts here.
        val hasNeedWideDivideLeft = (!isFirstColumn && isLastElement)
                || (isFirstColumn && isLastElement)
        val hasNeedWideDivideRight = isElementBeforeFirst
                || (isFirstColumn.not() && isEvenRowIndex && isPrevLastElement)
                || (isFirstColumn || isPrevLastElement.not())

        if (isFirstColumn.not()) {
            if (isEvenRowIndex) {
                outRect.top = halfOffsetBetween
            } else {
                outRect.bottom = halfOffsetBetween
            }
        }

        // Because hasNeedWideDivideLeft holds exactly for the last item, that item never gets a
        // right gap.
        if (hasNeedWideDivideRight && (hasNeedWideDivideLeft.not())) { outRect.right = offsetBetween }
    }
}
