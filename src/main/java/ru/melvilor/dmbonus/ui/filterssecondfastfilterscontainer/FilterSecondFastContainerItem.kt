/*
 * Describes a list item by an immutable State that carries flags, optional nested recycler items,
 * delivery and sort sub-states, and styling values. The State implements RecyclerItem, so adapters
 * identify it through its id. A View receives a complete State through bindState.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer

import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class FilterSecondFastContainerItem {

    enum class Type {
        NEW,
        EXPRESS_CATALOG,
        EXPRESS_GOODS_LIST
    }

    /**
     * This is a data class, so equality and copy cover every constructor property, including the
     * scrollKeeper, the decorations list and the callback, and not only the id.
     */
    data class State(
        val id: String,
        val type: Type,
        val storeSelected: Boolean,
        val filterSelected: Boolean,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val animateItems: Boolean = true,
        val recyclerState: List<RecyclerItem>? = null,
        val deliveryState: FilterSecondDeliveryItem.State? = null,
        val filterSortState: FilterCategorySortItem.State? = null,
        val isNewListing: Boolean = false,

        val backgroundColor: Int?,

        val showElevationOnFilters: Boolean,
        val isExpanderShown: Boolean,

        val dmPadding: DpRect = Dimens2.defaultPadding,

        val recyclerItemDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
        val attachItemViewToWindowCallback: AttachItemViewToWindowCallback? = null
    ) : RecyclerItem {

        /**
         * The result is true if either flag is set, and false only when both storeSelected and
         * filterSelected are false.
         */
        fun anyFilterApplied(): Boolean = storeSelected || filterSelected

        /**
         * The supplied id is returned unchanged as this item's identity, so two States with the
         * same id count as the same item even when their other fields differ.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {

        /**
         * Each call passes a whole State rather than single changed fields.
         */
        fun bindState(state: State)
    }
}
