/*
 * Turns item state keys into view types, views and bindings for a RecyclerView adapter showing the
 * app-info row. getItemViewType looks the key up in stateToIndexMap, onCreateViewHolder builds an
 * AppInfoStubView for type 0, and onBindViewHolder casts the holder's view and the item by the
 * same key, then binds them.
 */
package ru.melvilor.dmbonus.appinfo.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> ItemViewHolder(
            view = AppInfoStubView(parent.context, null, 0),
        )
        else -> throw Exception("Recyclii can't find view for a RecyclerItem")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Both known keys bind the same way; any other key binds nothing.
        when (state) {
            "ru.melvilor.dmbonus.appinfo.ui.AppInfoStub.State#default" -> (holder.itemView as AppInfoStubView).bind(item as AppInfoStub.State)
            "ru.melvilor.dmbonus.appinfo.ui.AppInfoStub.State#ru.melvilor.dmbonus.appinfo.ui.AppInfoStubView" -> (holder.itemView as AppInfoStubView).bind(item as AppInfoStub.State)
        }
    }

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key yields -1, which onCreateViewHolder rejects by throwing.
        return (stateToIndexMap[recyclerItemState]?: -1)
    }

    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.appinfo.ui.AppInfoStub.State#default" to 0,
        "ru.melvilor.dmbonus.appinfo.ui.AppInfoStub.State#ru.melvilor.dmbonus.appinfo.ui.AppInfoStubView" to 0
    )

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
