/*
 * Holds the immutable state of a range-filter list item and the view contract that renders it.
 * State carries the slider bounds, an optional selected start and end, title and clear text,
 * shortcut tags, layout margins, and callbacks that take the filter id first. It enters the
 * recycler adapter as a RecyclerItem, and a view receives it whole through bindState.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange

import androidx.compose.ui.unit.DpRect
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class FilterRangeItem {

    /**
     * Start and end default to null, while min and max are always required.
     */
    data class State(

        val id: String,
        val filterKeyIdWithType: FilterKeyIdWithType,

        val min: Float,
        val max: Float,
        val start: Float? = null,
        val end: Float? = null,
        val titleValue: TextValueState,
        val isDecimalAvailable: Boolean = false,

        val clearTextRes: Int,

        val hasSelectedValues: Boolean,

        val inOneScreen: Boolean = false,

        val onHeaderClick: ((String) -> Unit)? = null,

        val rangeCleared: (String) -> Unit,
        val rangeChanged: (String, Float, Float, Float, Float) -> Unit,
        val rangeChangedSilent: (String, Float, Float, Float, Float) -> Unit,

        val requestState: RequestState,

        val scrollKeeper: ScrollKeeper = ScrollKeeper(),

        val shortcuts: List<TagItem.State>?,
        val animateShortcuts: Boolean = true,
        val shortcutsItemDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
        val attachItemViewToWindowCallback: AttachItemViewToWindowCallback? = null,
        val isNewListingEnabled: Boolean = false,
        val margins: DpRect = DpRectPresets.presetRect111
    ) : RecyclerItem {

        /**
         * Defers to the RecyclerItem default instead of comparing the fields declared here.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean =
            super.areContentsTheSame(item)

        /**
         * Identity comes from id alone, not from any other field.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    /**
     * Implementers get the complete State on each bind.
     */
    interface View {

        fun bindState(state: State)
    }
}
