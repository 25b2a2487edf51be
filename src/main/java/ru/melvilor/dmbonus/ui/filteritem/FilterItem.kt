/*
 * Defines one filter chip: a View contract with a single bindState call, and a State holding the
 * filter key, label, count, flags and click callback.
 */
package ru.melvilor.dmbonus.ui.filteritem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId

class FilterItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        var id: String,
        var filterKeyId: FilterKeyId,
        var title: String,
        var count: Int = 0,
        var selected: Boolean = false,
        var enabled: Boolean = true,
        val clicked: (FilterKeyId) -> Unit
    ) : Identifiable, RecyclerItem {

        /**
         * The id comes from the id string alone, not from filterKeyId or title.
         */
        override fun provideId(): String = id

    }

}
