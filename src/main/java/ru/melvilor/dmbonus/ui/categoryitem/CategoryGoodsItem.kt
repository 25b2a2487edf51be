/*
 * Defines the view contract and immutable state for a category row. State bundles the Category,
 * display flags and two callbacks, and list diffing identifies it by category.id.
 */
package ru.melvilor.dmbonus.ui.categoryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.catalog.Category

open class CategoryGoodsItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val category: Category,
        val categoryClicked: (Category) -> Unit,
        val last: Boolean,
        val index: Int,
        val express: Boolean,
        val hidden: Boolean,
        val bottomLine: Boolean,
        val categoriesExpanded: Boolean,
        val transparent: Boolean,
        val onTouched: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = category.id
    }
}
