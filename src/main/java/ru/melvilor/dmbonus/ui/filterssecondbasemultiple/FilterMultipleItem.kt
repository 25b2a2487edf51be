/*
 * Models one choosable filter value in a multi-select filter list. State holds the value's key,
 * its total count, its title, an optional color and the selection flag, along with the click
 * callbacks. View is the contract a row uses to display one State.
 */
package ru.melvilor.dmbonus.ui.filterssecondbasemultiple

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

class FilterMultipleItem {

    data class State(
        var id: String,
        var filterKeyIdWithType: FilterKeyIdWithType,
        var total: Int,
        var title: String,
        var popular: Boolean? = null,
        var color: String? = null,
        var selected: Boolean = false,
        var onClick: (FilterKeyIdWithType) -> Unit,
        var onClickToBlock: (() -> Unit)? = null
    ) : Identifiable, RecyclerItem {

        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * The list identity comes from filterKeyIdWithType.uniqueId, not from the id field, so two
         * states with the same key count as the same item.
         */
        override fun provideId(): String {
            return filterKeyIdWithType.uniqueId
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
