/*
 * Draws vertical-list dividers between interval rows and skips the row at the fragment's last
 * daysAdapter position. For example, with 3 items, rows 0 and 1 get a divider and row 2 does not.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.ContextWrapper
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration

class CourierIntervalDividerDecoration(
    val layoutManager: LinearLayoutManager,
    val fragment: CourierDeliveryIntervalBottomSheet,
    context: ContextWrapper
) : NoLastDividerItemDecoration(context, LinearLayoutManager.VERTICAL) {

    override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
        val itemPosition = layoutManager.getPosition(child)
        val itemsCount = fragment.daysAdapter.itemCount
        return layoutManager.getPosition(child) != itemsCount - 1
    }
}
