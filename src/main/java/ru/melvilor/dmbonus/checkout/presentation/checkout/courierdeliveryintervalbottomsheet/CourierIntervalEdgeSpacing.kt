/*
 * Pads the horizontal day strip so its first and last items sit away from the edges. Every item
 * gets a left gap, and only the last item, counted against the fragment's intervalsAdapter, gets a
 * right gap.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * выравнивание итемов на краях
 */
class CourierIntervalEdgeSpacing(
    private val layoutManager: LinearLayoutManager,
    private val fragment: CourierDeliveryIntervalBottomSheet
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = layoutManager.getPosition(view)
        // With 3 items, position 0 gets 16dp on the left and positions 1 and 2 get 8dp; position 2
        // also gets 24dp on the right. A single item gets 16dp left and 24dp right, and vertical
        // offsets stay zero.
        val offsetLeft = if (itemPosition == 0) {
            DimensionUtils.dpToPx(16.dp)
        } else {
            DimensionUtils.dpToPx(8.dp)
        }
        val itemsCount = fragment.intervalsAdapter.itemCount
        val offsetRightPx = if (itemPosition == itemsCount - 1) {
            DimensionUtils.dpToPx(24.dp)
        } else {
            0
        }
        outRect.left = offsetLeft
        outRect.top = 0
        outRect.right = offsetRightPx
        outRect.bottom = 0
    }
}
