/*
 * Maps perk item state keys to RecyclerView view types, then creates and binds PerkItemView
 * holders for them. getItemViewType looks up a key in stateToIndexMap. onCreateViewHolder builds a
 * PerkItemView for the type it gets back. onBindViewHolder casts the holder's view and the item
 * and calls bindState. Keys missing from the map lead to a thrown exception at creation time.
 */
package ru.melvilor.dmbonus.productdelegate.ui.perk

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.HashMap

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys map to 0, so the default state and the PerkItemView state share one view type and
     * one kind of holder.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem.State#default" to 0,
        "ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem.State#ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItemView" to 0
    )

    /**
     * An unknown state yields -1, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // A state that matches neither branch binds nothing; the two branches do the same cast and
        // bindState call.
        when (state) {
            "ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem.State#default" -> {
                holder.itemView.let {
                    it as ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItemView
                }.bindState(item as ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem.State)
            }
            "ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem.State#ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItemView" -> {
                holder.itemView.let {
                    it as ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItemView
                }.bindState(item as ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return object : RecyclerView.ViewHolder(ru.melvilor.dmbonus.productdelegate.ui.perk.PerkItemView(
                    parent.context
                )) {}
            }
            else -> {
                // Any view type other than 0 ends here, including the -1 that getItemViewType
                // returns for an unmapped state.
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        }
    }
}
