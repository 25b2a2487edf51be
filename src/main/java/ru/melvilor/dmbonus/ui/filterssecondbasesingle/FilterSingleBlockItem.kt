/*
 * Holds the data for a filter block of RadioItem options in a recycler list: all options, the
 * options shown, the selected filter keys, header and clear callbacks, and display flags, with id
 * as its identity.
 */
package ru.melvilor.dmbonus.ui.filterssecondbasesingle

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class FilterSingleBlockItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * selectedList is the only val, so it can't be reassigned; onHeaderClick is nullable and
     * defaults to null, while onCleanClick, showAllRes and cleanTextRes must always be passed.
     */
    data class State(
        var id: String,
        var values: List<RadioItem.State>,
        var visibleValues: List<RadioItem.State>,
        val selectedList: List<FilterKeyIdWithType>,

        var title: String,
        var visibleCount: Int = 0,
        var realVisibleCount: Int = 0,
        var searchEnabled: Boolean = false,
        var expanded: Boolean = false,
        var enabled: Boolean = true,
        var onHeaderClick: ((Boolean, String, Boolean) -> Unit)? = null,
        var showAllRes: Int,
        var cleanTextRes: Int,
        var onCleanClick: (List<FilterKeyIdWithType>) -> Unit,
    ): Identifiable, RecyclerItem {

        override fun areContentsTheSame(item: RecyclerItem): Boolean = super<RecyclerItem>.areContentsTheSame(item)
        override fun withView(): Class<*>? = null
        override fun provideId(): String = id

    }

}
