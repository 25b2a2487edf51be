/*
 * Pairs a view contract with the recycler state for a brands-links block, which holds a title text
 * style and a list of category-item states.
 */
package ru.melvilor.dmbonus.product.ui.brandlinksblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class BrandsLinksBlockItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        var id: String,
        var values: List<CategoryItem.State>,
        val titleTextStyle: TextStyleValue
    ) : IdProvider, RecyclerItem {
        /**
         * The list-item id is the mutable id field, so reassigning id changes the identity this
         * state reports.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }
}
