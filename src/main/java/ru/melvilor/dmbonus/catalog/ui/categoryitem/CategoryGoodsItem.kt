/*
 * Defines a category row's state, keyed in the list by the category's id, and the view contract
 * that receives it through bindState. The state carries the click and touch callbacks plus flags
 * for position, visibility, expansion and appearance, and the last four flags default to false.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

open class CategoryGoodsItem {
    data class State(
        val category: Category,
        val categoryClicked: (Category) -> Unit,
        val last: Boolean,
        val index: Int,
        val hidden: Boolean,
        val bottomLine: Boolean,
        val vivibleSubcatigories: Int,
        val categoriesExpanded: Boolean,
        val transparent: Boolean,
        val onTouched: () -> Unit,
        val canBeExpanded: Boolean = false,
        val isExpress: Boolean = false,
        val isWrapped: Boolean = false,
        val isCategoryLabelVisible: Boolean = false
    ) : RecyclerItem {
        override fun provideId(): String = category.id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
