/*
 * Defines the state of a category list row and the view contract that binds it. State carries the
 * category, its click and touch callbacks, layout flags and counts. As a RecyclerItem, it takes
 * its id from the category and returns null from withView.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

open class CategoryGoodsNewItem {

    data class State(
        val category: Category,
        val categoryClicked: (category: Category) -> Unit,
        val last: Boolean,
        val express: Boolean,
        val filtersSecond: Boolean,
        val hidden: Boolean,
        val bottomLine: Boolean,
        val visibleSubcategories: Int,
        val categoriesExpanded: Boolean,
        val transparent: Boolean,
        val onTouched: () -> Unit,
        val remainingCategoryCount: Int,

        /** Устанавливать тоже поведение что и для пустых категорий */
        val disableCategoryIfEmptyProducts: Boolean = false
    ) : RecyclerItem {

        /**
         * Two states for the same category share this id, even when every other field differs.
         */
        override fun provideId(): String {
            return category.id
        }

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
