/*
 * Wraps a root catalog entry and its click callback as a recycler item, and declares the view
 * contract that renders it.
 */
package ru.melvilor.dmbonus.ui.catalogitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

class CatalogItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val rootCatalogItem: RootCatalogItem,
        val rootClicked: (rootCatalogItem: RootCatalogItem) -> Unit
    ) : RecyclerItem {
        /**
         * A null category alias yields an empty id, so alias-less entries all share the same id.
         */
        override fun provideId() = rootCatalogItem.categoryAlias ?: ""
    }
}
