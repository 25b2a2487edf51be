/*
 * Describes a selectable delivery-option row: a View contract plus a State carrying a title,
 * padding, a checked flag, a row click callback and an optional callback for the more icon.
 */
package ru.melvilor.dmbonus.ui.filterdelivery

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class FilterDeliveryItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val dmPadding: BasketPadding = DesignTokens.itemPadding,
        val checked: Boolean,
        val clicked: () -> Unit,
        val moreClicked: (() -> Unit)? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
