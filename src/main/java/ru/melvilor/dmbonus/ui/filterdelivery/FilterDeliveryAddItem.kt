/*
 * Describes one add-entry row for a recycler list: a View contract that renders a State holding a
 * title, padding and a click callback.
 */
package ru.melvilor.dmbonus.ui.filterdelivery

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class FilterDeliveryAddItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val dmPadding: BasketPadding = DesignTokens.defaultPadding,
        val clicked: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
