/*
 * Defines the state a shop-filter button is bound with and the view contract that receives it.
 */
package ru.melvilor.dmbonus.ui.addshoptofilterbutton

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId

class AddShopToFilterButton {

    data class State (
        val filterKeyId: FilterKeyId,
        val enabled: Boolean,
        val selected: Boolean,
        val clickAction: (filterKeyId: FilterKeyId) -> Unit,
    )

    interface View {
        fun bindState(state: State)
    }
}
