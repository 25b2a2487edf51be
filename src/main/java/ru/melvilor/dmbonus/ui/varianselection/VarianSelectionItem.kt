/*
 * Pairs a recycler row's data (an id, a delivery variant and a click callback) with the view
 * contract that renders it.
 */
package ru.melvilor.dmbonus.ui.varianselection

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant

class VarianSelectionItem {
    data class State(
        val id: String,
        val varian: DeliveryTypeVariant,
        val clickAction: ()->Unit,
    ) : RecyclerItem {
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
