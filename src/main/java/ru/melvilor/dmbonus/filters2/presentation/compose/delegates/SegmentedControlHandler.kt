/*
 * Dispatches a callback by kind, casting its two untyped captured values and the argument to the
 * types that kind expects. Kind 0 drives the receiving-address segmented control and returns Unit.
 * Any other kind forwards to DonationItemView.onItemClick and returns its result. A kind paired
 * with the wrong values fails with a ClassCastException.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import android.view.View
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.ui.donationitem.DonationItem
import ru.melvilor.dmbonus.ui.donationitem.DonationItemView
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults

class SegmentedControlHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val filterSession = first as FilterStateHolder
                val selection = second as FilterSelection.ReceivingAddressSelection
                val segment = value as DmSegmentedControlDefaults.Segment
                // The FIRST segment clears the receiving-address filter by its fixed id, and any
                // other segment stores the captured selection.
                if (segment == DmSegmentedControlDefaults.Segment.FIRST) {
                    filterSession.resetFilter("ReceivingAddress")
                } else {
                    filterSession.updateFilter(selection)
                }
                Unit
            }
            else -> DonationItemView.onItemClick(first as DonationItem.State, second as DonationItemView, value as View)
        }
    }
}
