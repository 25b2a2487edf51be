/*
 * Connects list items to their Android views by a string key of the form "<State class>#<view
 * class or default>". getItemViewType turns a key into a view type through stateToIndexMap.
 * onCreateViewHolder builds the matching view for that type, and onBindViewHolder casts the view
 * and item by key to call bindState. The map, the creation branches and the bind branches must be
 * kept in step: a key missing from the map gives -1, and creation then throws.
 */
package ru.melvilor.dmbonus.requiredaddress.common.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem
import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItemView
import ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItem
import ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * For example, "…ReceivingMethodItem.State#default" returns 0, and any key not in the map
     * returns -1.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Both keys for each state map to the same index, so the "default" and explicit-view keys
     * share one view: 0 is ReceivingMethodItemView and 1 is CabinetReceivingMethodItemView.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
"ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem.State#default" to 0,
"ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem.State#ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItemView" to 0,
"ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItem.State#default" to 1,
"ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItem.State#ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItemView" to 1)

    /**
     * The casts assume the holder was created for the view type of the same key; a mismatch throws
     * ClassCastException. A key not matched here binds nothing and leaves the view as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
               "ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItem.State#default" -> {
                   (holder.itemView as CabinetReceivingMethodItemView).bindState(item as CabinetReceivingMethodItem.State)
                }
                "ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem.State#ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItemView" -> {
                   (holder.itemView as ReceivingMethodItemView).bindState(item as ReceivingMethodItem.State)
                }
                "ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItem.State#ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItemView" -> {
                   (holder.itemView as CabinetReceivingMethodItemView).bindState(item as CabinetReceivingMethodItem.State)
                }
                "ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem.State#default" -> {
                   (holder.itemView as ReceivingMethodItemView).bindState(item as ReceivingMethodItem.State)
                }
}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch either builds a view or throws, so an unknown view type, including -1,
        // fails here.
        val item: View? = when (viewType) {
        0 -> ReceivingMethodItemView(parent.context)
1 -> CabinetReceivingMethodItemView(parent.context)
else -> throw Exception("Recyclii can't find view for a RecyclerItem")
}

        // Falls back to an empty view when no item view was created
        return if (item != null) {
            // A bare holder is enough, because binding reaches the view through holder.itemView.
            object : RecyclerView.ViewHolder(item) {

            }
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {

            }
        }
    }
}
