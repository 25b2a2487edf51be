/*
 * Connects the recycler library to ProgrammaticaBannersItemView. Both state keys map to view type
 * 0, which creates that view and binds each item's State into it through bindState.
 */
package ru.melvilor.dmbonus.programmatica.api.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl: RecyclerBinder {


    override fun getItemViewType(recyclerItemState: String): Int {
        // Unknown keys yield -1, and onCreateViewHolder throws for that view type.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItem.State#default" to 0,
        "ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItem.State#ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItemView" to 0,
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // Both branches cast and bind the same way, and any other key binds nothing.
        if(state == "ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItem.State#default") {
            (holder.itemView as ProgrammaticaBannersItemView).bindState(item as ProgrammaticaBannersItem.State)
        } else if(state == "ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItem.State#ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItemView") {
            (holder.itemView as ProgrammaticaBannersItemView).bindState(item as ProgrammaticaBannersItem.State)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        when(viewType) {
            0 -> view = ProgrammaticaBannersItemView(parent.context)
            else -> { throw Exception("Recyclii can't find view for a RecyclerItem") }
        }
        // An anonymous ViewHolder is enough because binding goes through the item view itself
        // rather than through holder fields.
        return object : RecyclerView.ViewHolder(view) {}
    }

}
