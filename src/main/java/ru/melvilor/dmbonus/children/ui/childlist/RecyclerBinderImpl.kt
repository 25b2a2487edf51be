/*
 * Maps recycler item state keys to view types, then creates and binds the child list rows. The
 * default key and the key naming ChildListItemView both map to view type 0. So either key builds a
 * ChildListItemView and binds a ChildListItem.State to it.
 */
package ru.melvilor.dmbonus.children.ui.childlist

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
internal class RecyclerBinderImpl : RecyclerBinder {
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.children.ui.childlist.ChildListItem.State#default" to 0,
        "ru.melvilor.dmbonus.children.ui.childlist.ChildListItem.State#ru.melvilor.dmbonus.children.ui.childlist.ChildListItemView" to 0,
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // Unknown keys give -1, which onCreateViewHolder does not handle and answers by throwing.
        return stateToIndexMap.getOrElse(recyclerItemState, { -1 })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key outside both branches binds nothing, so the holder keeps whatever it showed
        // before.
        when (state) {
            "ru.melvilor.dmbonus.children.ui.childlist.ChildListItem.State#default" -> {
                (holder.itemView as ChildListItemView).bindState(item as ChildListItem.State)
            }

            "ru.melvilor.dmbonus.children.ui.childlist.ChildListItem.State#ru.melvilor.dmbonus.children.ui.childlist.ChildListItemView" -> {
                (holder.itemView as ChildListItemView).bindState(item as ChildListItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                object : RecyclerView.ViewHolder(ChildListItemView(parent.context)) {}
            }

            else -> {
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        }

}
