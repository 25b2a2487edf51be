/*
 * Maps tech-works stub state keys to view types, creates the stub view for type 0 and binds stub
 * states to it.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.ui

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
internal class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys, the default one and the one naming the stub view, map to the same view type 0.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStub.State#default" to 0,
        "ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStub.State#ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStubView" to 0
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any other view type throws, including the -1 returned for an unknown key.
            0 -> object : RecyclerView.ViewHolder(TechWorksStubView(parent.context)) {}
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }

    override fun getItemViewType(recyclerItemState: String): Int {
        val viewType = stateToIndexMap[recyclerItemState]
        // -1 marks a state key missing from the map.
        return viewType ?: -1
    }


    /**
     * Both branches cast the view and item in the same way; a state matching neither key is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {

        if (state == "ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStub.State#default") {
            (holder.itemView as TechWorksStubView).bindView(item as TechWorksStub.State)
            return
        }

        if (state == "ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStub.State#ru.melvilor.dmbonus.unavailabilityscreen.ui.TechWorksStubView") {
            (holder.itemView as TechWorksStubView).bindView(item as TechWorksStub.State)
            return
        }
    }
}
