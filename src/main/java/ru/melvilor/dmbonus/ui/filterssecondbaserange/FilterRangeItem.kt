/*
 * Describes a range-filter list item as an immutable State with bounds, an optional chosen start
 * and end, a title, shortcut tags and callbacks, plus a View contract that renders it. As a
 * RecyclerItem, the State is identified by its id, and a view receives each new State whole
 * through bindState.
 */
package ru.melvilor.dmbonus.ui.filterssecondbaserange

import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.tag.TagItem

class FilterRangeItem {

    /**
     * min and max are required, while start and end default to null; rangeChanged and
     * rangeChangedSilent share one five-argument signature, and each instance gets a fresh
     * ScrollKeeper unless one is passed.
     */
    data class State(
        val id: String,
        val filterKeyIdWithType: FilterKeyIdWithType,
        val min: Int,
        val max: Int,
        val start: Int? = null,
        val end: Int? = null,
        val title: String,
        val clearTextRes: Int,
        val hasSelectedValues: Boolean, // если выбраны value для текущего фильтра
        val inOneScreen: Boolean = false,
        val onHeaderClick: ((String) -> Unit)? = null,
        val rangeCleared: (String) -> Unit, // при нажатии на кнопку "сбросить"
        val rangeChanged: (String, Int, Int, Int, Int) -> Unit,
        val rangeChangedSilent: (String, Int, Int, Int, Int) -> Unit,
        val requestState: RequestState,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val shortcuts: List<TagItem.State>?,
        val animateShortcuts: Boolean = true,
        val shortcutsItemDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
        val attachItemViewToWindowCallback: AttachItemViewToWindowCallback? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id
        /**
         * Returns null, so the item names no view class of its own.
         */
        override fun withView(): Class<*>? = null
    }

    interface View {

        fun bindState(state: State)

    }

}
