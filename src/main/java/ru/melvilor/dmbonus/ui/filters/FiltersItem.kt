/*
 * Describes one row of selectable filter chips. State carries the filters, the selected ids, the
 * chip group flags and a callback that receives the checked ids. Filter gives one chip's id,
 * label, icon source and chip layout, and a View draws a State through bindState.
 */
package ru.melvilor.dmbonus.ui.filters

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.BasketPadding

class FiltersItem {
    /**
     * A null selectedIds means that no chip is checked. The three boolean flags are passed on to
     * the chip group.
     */
    data class State(
        var id: String,
        val checkListener: (List<String>) -> Unit,
        val dmPadding: BasketPadding? = null,
        val background: Int? = null,
        val selectedIds: List<String>? = null,
        val filters: List<Filter>,
        val selectionRequired: Boolean = true,
        val singleLine: Boolean = true,
        val singleSelection: Boolean = true
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<*>? {
            super.withView()
            return null
        }
    }

    data class Filter(
        val id: String,
        val title: String? = null,
        val icon: Int? = null,
        val iconUrl: String? = null,
        val layout: Int = R.layout.filters_item_chip_16_black_view
    )

    interface View {
        fun bindState(state: State)
    }
}
