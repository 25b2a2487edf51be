/*
 * Pairs a view contract with the list item state for a receiving segment block: a list id, an
 * optional title, and optional states for the receiving and segmented controls.
 */
package ru.melvilor.dmbonus.ui.receivingsegment

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2

class ReceivingSegmentControlItem {

    //region View
    interface View {
        fun bindState(state: State)
    }
    //endregion

    //region State
    data class State(
        val id: String,
        val title: String? = null,
        val receivingState: ReceivingControlItemV2.State?,
        val segmentedState: SegmentedControlItemV2.State?
    ) : RecyclerItem {

        override fun provideId() = id

        override fun withView() = null
    }
    //endregion
}
