/*
 * Maps RecommendBannerItem.State items to views for a recycli-driven RecyclerView. Each item is
 * keyed by a string made of its state class and a view name. Both known keys resolve to view type
 * 0, which creates a RecommendBannerItemView. Binding casts the holder's view and the item back to
 * their concrete types and calls bindState.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys share index 0, so the default and the explicitly named variant draw from the same
     * pool of views.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf<String, Int>().apply {
        put("ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItem.State#default", 0)
        put("ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItem.State#ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItemView", 0)
    }

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1, which onCreateViewHolder rejects by throwing.
        return stateToIndexMap[recyclerItemState] ?: -1 // -1 if the state is unknown
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key that matches neither branch is skipped, and the holder keeps whatever it last
        // showed.
        when (state) {
            "ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItem.State#default" -> {
                (holder.itemView as RecommendBannerItemView).bindState(item as RecommendBannerItem.State)
            }
            "ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItem.State#ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItemView" -> {
                (holder.itemView as RecommendBannerItemView).bindState(item as RecommendBannerItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val context = parent.context
                val view = RecommendBannerItemView(context)
                // A bare anonymous holder is enough because the view itself does all binding.
                object : RecyclerView.ViewHolder(view){}
            }
            else -> {
                // Reached for -1 or any type other than 0.
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        }
    }
}
