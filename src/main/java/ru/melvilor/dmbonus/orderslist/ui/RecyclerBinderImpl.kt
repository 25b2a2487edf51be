/*
 * Connects OrdersItem.State items to OrdersItemView for the recycler library. A string key of the
 * form state#view is turned into a view type, onCreateViewHolder builds the view for that type,
 * and onBindViewHolder casts the item and binds it. Both keys map to type 0, so they produce the
 * same view.
 */
package ru.melvilor.dmbonus.orderslist.ui

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import android.view.ViewGroup

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    // Keys are "<state class>#<view class>" or "<state class>#default"
    override val stateToIndexMap = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.orderslist.ui.OrdersItem.State#default" to 0,
        "ru.melvilor.dmbonus.orderslist.ui.OrdersItem.State#ru.melvilor.dmbonus.orderslist.ui.OrdersItemView" to 0
    )

    /**
     * A key not found in the map gives -1, and onCreateViewHolder throws for that type.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * A key matched by neither branch binds nothing. An item that is not an OrdersItem.State fails
     * at the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.orderslist.ui.OrdersItem.State#default" -> {
                item as OrdersItem.State
                (holder.itemView as OrdersItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.orderslist.ui.OrdersItem.State#ru.melvilor.dmbonus.orderslist.ui.OrdersItemView" -> {
                item as OrdersItem.State
                (holder.itemView as OrdersItemView).bindState(item)
            }
        }
    }

    /**
     * Only type 0 builds a view. The holder is an anonymous subclass because
     * RecyclerView.ViewHolder is abstract.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = OrdersItemView(parent.context)
                return object : RecyclerView.ViewHolder(view) {}
            }
        }
        throw Exception("Recyclii can't find view for a RecyclerItem")
    }
}
