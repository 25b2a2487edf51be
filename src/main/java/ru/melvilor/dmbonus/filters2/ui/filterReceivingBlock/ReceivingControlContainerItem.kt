/*
 * Defines the recycler item for the receiving-method filter block and the contract of the view
 * that renders it. State is a data class, so the view can skip rebinding when all fields are
 * equal, and each nullable part state removes its section when null.
 */
package ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

class ReceivingControlContainerItem {

    data class State(
        val id: String,
        val receivingControlState: ReceivingControlItemV2.State?,
        val isNewListingEnabled: Boolean,
        val receivingSpeedState: FilterSingleBlockItem.State?,
        val receivingSegmentState: ReceivingSegmentControlItem.State? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
