/*
 * Maps string keys for list item states to RecyclerView view types, creates the custom view for
 * each type and binds an item's state into it. The three methods agree through one numbering from
 * 0 to 6. getItemViewType reads that numbering from stateToIndexMap. onCreateViewHolder and
 * onBindViewHolder repeat the same seven item kinds as literal branches, so adding or renumbering
 * a kind means editing all three together.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * The androidx Keep annotation stops build-time minification from removing this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each item kind has two keys: its State class name followed by "#default", or followed by "#"
     * and its view class name. Both keys map to one index, so either spelling gives the same view
     * type and shares recycled holders. For example, both PromocoinsPrizeItem keys give 4. These
     * indexes must match the branches in onCreateViewHolder.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItem.State#default" to 0,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItemView" to 0,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItem.State#default" to 1,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItemView" to 1,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItem.State#default" to 2,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItemView" to 2,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItem.State#default" to 3,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItemView" to 3,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem.State#default" to 4,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItemView" to 4,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItem.State#default" to 5,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItemView" to 5,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItem.State#default" to 6,
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItemView" to 6
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // Any key not in the map, including an empty string, gives -1. No branch in
        // onCreateViewHolder accepts -1, so such an item ends in the exception thrown there.
        return stateToIndexMap[recyclerItemState] ?: -1
    }


    /**
     * The cast is chosen from the key, not from the view type, so the key must name the same item
     * kind as the holder created for this position; a mismatch throws ClassCastException. A key
     * that is not listed falls through the when, which has no else, and nothing is bound. position
     * is not used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
                    "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItemView" -> (holder.itemView as PromocoinsAddressItemView).bindState(item as PromocoinsAddressItem.State)
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItemView" -> (holder.itemView as PromocoinsAddressStubItemView).bindState(item as PromocoinsAddressStubItem.State)
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItemView" -> (holder.itemView as PromocoinsEmptyPrizesItemView).bindState(item as PromocoinsEmptyPrizesItem.State)
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItemView" -> (holder.itemView as PromocoinsMainScreenHeaderItemView).bindState(item as PromocoinsMainScreenHeaderItem.State)
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItemView" -> (holder.itemView as PromocoinsPrizeItemView).bindState(item as PromocoinsPrizeItem.State)
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItemView" -> (holder.itemView as PromocoinsPrizesHeaderItemView).bindState(item as PromocoinsPrizesHeaderItem.State)
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItem.State#default",
        "ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItem.State#ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItemView" -> (holder.itemView as PromocoinsWidgetCardItemView).bindState(item as PromocoinsWidgetCardItem.State)
        }
    }

    /**
     * Each holder is an anonymous subclass that only carries its view. All per-item data arrives
     * later through the view's bindState in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Worked example: view type 4 builds a PromocoinsPrizeItemView from the parent's context.
        // Any value outside 0 to 6, such as the -1 from getItemViewType, reaches the else branch
        // and throws.
        val itemView = when (viewType) {
            0 -> PromocoinsAddressItemView(context)
        1 -> PromocoinsAddressStubItemView(context)
        2 -> PromocoinsEmptyPrizesItemView(context)
        3 -> PromocoinsMainScreenHeaderItemView(context)
        4 -> PromocoinsPrizeItemView(context)
        5 -> PromocoinsPrizesHeaderItemView(context)
        6 -> PromocoinsWidgetCardItemView(context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }

        return if (itemView != null) {
            object : RecyclerView.ViewHolder(itemView) {
            }
        } else {
            val view = View(parent.context)
            object : RecyclerView.ViewHolder(view) {
            }
        }
    }
}
