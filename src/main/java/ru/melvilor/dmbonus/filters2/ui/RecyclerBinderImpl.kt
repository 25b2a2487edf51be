/*
 * Maps filter item states to view types, creates the matching filter block views and binds states
 * to them for a RecyclerView through the RecyclerBinder interface. A state key is looked up in
 * stateToIndexMap to get a view type index. onCreateViewHolder turns that index into a new view,
 * and onBindViewHolder switches on the same key string to cast the holder's view and the item and
 * call bindState. The map, the index switch and the when branches must stay in step, so adding a
 * block type means editing all three.
 */
package ru.melvilor.dmbonus.filters2.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItem
import ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItemView
import ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItem
import ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItemView
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItemView
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItemView

/**
 * Seven filter block types are registered, each under two keys that share one index. A state given
 * with or without an explicit view class therefore yields the same view type and the same view
 * class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    // Keys are "<state class>#default" or "<state class>#<view class>"
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItem.State#default" to 0,
        "ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItem.State#ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItemView" to 0,
        "ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItem.State#default" to 1,
        "ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView" to 1,
        "ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.State#default" to 2,
        "ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView" to 2,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItem.State#default" to 3,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItemView" to 3,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem.State#default" to 4,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItemView" to 4,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem.State#default" to 5,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView" to 5,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem.State#default" to 6,
        "ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItemView" to 6,
    )

    /**
     * Returns -1 for any key not in the map, and onCreateViewHolder has no branch for -1, so such
     * an item ends in its exception rather than an empty row. For example, the
     * FilterRangeItem.State default key gives 4, which builds a FilterRangeItemView.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Switches on the full key string, not on the view type, so the key passed here must be the
     * same one given to getItemViewType for this position. The branches cover all fourteen map
     * keys, and their order has no effect.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Each branch casts both the holder's view and the item. A key paired with a view built
        // for another index, or an item of another state class, throws ClassCastException. A key
        // outside the branches matches nothing and leaves the view unbound.
        when (state) {
            "ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.State#default" -> (holder.itemView as FilterCategoryBlockItemView).bindState(item as FilterCategoryBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItemView" -> (holder.itemView as FilterMultipleBlockItemView).bindState(item as FilterMultipleBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem.State#default" -> (holder.itemView as FilterSingleBlockItemView).bindState(item as FilterSingleBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItem.State#default" -> (holder.itemView as FilterToggleBlockItemView).bindState(item as FilterToggleBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView" -> (holder.itemView as FilterCategoryBlockItemView).bindState(item as FilterCategoryBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItemView" -> (holder.itemView as FilterSingleBlockItemView).bindState(item as FilterSingleBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItem.State#default" -> (holder.itemView as ReceivingControlContainerItemView).bindState(item as ReceivingControlContainerItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItemView" -> (holder.itemView as FilterRangeItemView).bindState(item as FilterRangeItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItem.State#ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItemView" -> (holder.itemView as ReceivingControlContainerItemView).bindState(item as ReceivingControlContainerItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItem.State#default" -> (holder.itemView as FilterMultipleBlockItemView).bindState(item as FilterMultipleBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem.State#default" -> (holder.itemView as FiltersShowAllItemView).bindState(item as FiltersShowAllItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItem.State#ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView" -> (holder.itemView as FilterToggleBlockItemView).bindState(item as FilterToggleBlockItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem.State#default" -> (holder.itemView as FilterRangeItemView).bindState(item as FilterRangeItem.State)
            "ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem.State#ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView" -> (holder.itemView as FiltersShowAllItemView).bindState(item as FiltersShowAllItem.State)
        }
    }

    /**
     * Builds a fresh view for each of the indices 0 to 6 used in stateToIndexMap, straight from
     * the parent's context; no layout inflation or layout params happen here. Any other value,
     * including the -1 from getItemViewType, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View? = when (viewType) {
            // Both ReceivingControlContainerItem keys map here, just as each later index serves
            // the two keys of its own state class.
            0 -> ReceivingControlContainerItemView(parent.context)
            1 -> FilterToggleBlockItemView(parent.context)
            2 -> FilterCategoryBlockItemView(parent.context)
            3 -> FilterMultipleBlockItemView(parent.context)
            4 -> FilterRangeItemView(parent.context)
            5 -> FiltersShowAllItemView(parent.context)
            6 -> FilterSingleBlockItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        // onBindViewHolder reaches the view through holder.itemView rather than through fields on
        // the holder.
        return object : RecyclerView.ViewHolder(view ?: View(parent.context)) {

        }
    }
}
