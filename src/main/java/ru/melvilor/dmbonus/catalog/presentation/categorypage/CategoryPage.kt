/*
 * Defines the view contract for a category page, which receives a category header state and a flat
 * list of recycler items to display.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop

interface CategoryPage {

    interface View {
        fun bindCategoryState(categoryState: CategoryTop.State)
        fun bindRecyclerState(recyclerState: List<RecyclerItem>)
    }

    companion object {

    }
}
