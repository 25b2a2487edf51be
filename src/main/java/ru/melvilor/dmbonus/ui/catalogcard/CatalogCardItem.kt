/*
 * Wraps a catalog Category and its click callback as a recycler item keyed by category id, with a
 * matching view-binding contract.
 */
package ru.melvilor.dmbonus.ui.catalogcard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.catalog.Category

class CatalogCardItem {

    data class State(
        val category: Category,
        val categoryClicked: (Category) -> Unit
    ) : RecyclerItem {

        override fun provideId(): String {
            return category.id
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
