/*
 * Describes a category row for a recycler list: State holds the category, its click callback and a
 * dimension resource id for the row height, and uses the category id as the item id.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.ui.R

class CategoryItem {

    data class State(
        val category: Category,
        val categoryClicked: (Category) -> Unit,
        val heightInDp: Int = R.dimen.root_catalog_item_height
    ) : RecyclerItem {
        override fun provideId(): String = category.id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
