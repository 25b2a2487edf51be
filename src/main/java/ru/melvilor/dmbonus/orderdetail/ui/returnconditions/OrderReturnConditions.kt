/*
 * Holds the state for a return-conditions block, with its condition lines, button visibility,
 * margins and click callback, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.orderdetail.ui.returnconditions

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderReturnConditions {

    /**
     * Since onClick is part of equals, two states with the same data but different lambda
     * instances are not equal.
     */
    data class State(
        val id: String,
        val items: List<OrderReturnConditionsItem.State>,
        val isButtonVisible: Boolean,
        val margins: DpRect = DpRectPresets.defaultMargins,
        val onClick: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
