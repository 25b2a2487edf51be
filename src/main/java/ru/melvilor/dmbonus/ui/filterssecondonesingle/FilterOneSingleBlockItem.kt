/*
 * Defines the row data for a single-choice filter block: the radio rows, the selected filter keys,
 * whether a search is active, string resources for the popular, all and no-result titles, and
 * whether popular rows exist; provideId returns id as the row key.
 */
package ru.melvilor.dmbonus.ui.filterssecondonesingle

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class FilterOneSingleBlockItem {
    interface View {
        fun bindState(state: FilterOneSingleBlockItem.State)
    }
    data class State constructor(
        var id: String,
        var values: List<RadioItem.State>,
        val selectedList: List<FilterKeyIdWithType>,
        val searchQuery: Boolean = false,
        val popularTitleRes : Int,
        val allTitleRes : Int,
        val noFindRes : Int,
        val hasPopular: Boolean
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
