/*
 * Bundles return-condition rows, a button visibility flag and its click callback into one recycler
 * item.
 */
package ru.melvilor.dmbonus.orders.ui.returnconditions


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class OrderReturnConditions {

    /**
     * The fixed default id gives every instance the same identity unless one is passed.
     */
    data class State(
        val id: String = "OrderReturnConditions",
        val items: List<OrderReturnConditionsItem.State>,
        val isButtonVisible: Boolean,
        val margins: DpRect = Dimens.orderReturnConditionsMargins,
        val onClick: () -> Unit,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
