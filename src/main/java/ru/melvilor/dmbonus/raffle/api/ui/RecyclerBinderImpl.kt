/*
 * Maps item state keys to a view type, creates the banner view for that type and binds each state
 * onto it. Both listed keys map to type 0, so they share one view class and the same binding call.
 */
package ru.melvilor.dmbonus.raffle.api.ui

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Keys not listed here get -1 from getItemViewType, and onCreateViewHolder throws for any type
     * other than 0.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem.State#default" to 0,
        "ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem.State#ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItemView" to 0
    )


    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * A key that matches no branch leaves the holder unbound.
     */
    override fun onBindViewHolder(holder:  RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when(state) {
            "ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem.State#default" -> holder.itemView.let {
                 (it as RaffleBannerItemView).bindState(item as RaffleBannerItem.State)
            }
            "ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem.State#ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItemView" -> holder.itemView.let {
                 (it as RaffleBannerItemView).bindState(item as RaffleBannerItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            0 -> RaffleBannerItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // ViewHolder is abstract, so an empty anonymous subclass just carries the view.
        return object : RecyclerView.ViewHolder(view) {}
    }
}
