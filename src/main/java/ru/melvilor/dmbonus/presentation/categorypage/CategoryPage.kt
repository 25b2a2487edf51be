/*
 * Declares what a category screen view must accept: a list of recycler items and a nullable
 * category header state.
 */
package ru.melvilor.dmbonus.presentation.categorypage

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop

interface CategoryPage {
    interface View {
        fun bindRecyclerState(recyclerState: List<RecyclerItem>)
        fun bindCategoryState(categoryState: CategoryTop.State?)
    }

    companion object
}
