/*
 * Describes one container of fast filters as a recycler list item. Its State is a data class that
 * carries the selection flags, nested child states and layout options, and it reports its id to
 * the recycler through provideId. A View implementation gets each whole State through bindState.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer

import androidx.compose.ui.unit.DpRect
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback
import ru.melvilor.dmbonus.utils.DpRectPresets

class FiltersFastContainerItem {

    /**
     * Apart from id and the two selection flags, backgroundColor, showElevationOnFilters and
     * isExpanderShown have no defaults and must be passed; the nested child states default to
     * null. Data-class equality compares every field, including scrollKeeper and the decoration
     * list.
     */
    data class State(
        val id: String,
        val storeSelected: Boolean,
        val filterSelected: Boolean,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val animateItems: Boolean = true,
        val recyclerState: List<RecyclerItem>? = null,
        val deliveryState: FilterSecondDeliveryItem.State? = null,
        val filterCategorySortState: FilterCategorySortItem.State? = null,
        val isNewListing: Boolean = false,
        val backgroundColor: Int?,
        val showElevationOnFilters: Boolean,
        val isExpanderShown: Boolean,
        val dmPadding: DpRect = DpRectPresets.presetRect090,
        val recyclerItemDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
        val attachItemViewToWindowCallback: AttachItemViewToWindowCallback? = null,
        val isFloatingFilter: Boolean = false,
        val receivingSegmentState: ReceivingSegmentControlItem.State? = null
    ) : RecyclerItem {
        /**
         * True when either flag is set, for example store selected with no filter gives true, and
         * both false gives false.
         */
        fun anyFilterApplied() = storeSelected || filterSelected

        override fun withView(): Class<out Any>? = null

        /**
         * Reports the constructor id as this item's identity.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
