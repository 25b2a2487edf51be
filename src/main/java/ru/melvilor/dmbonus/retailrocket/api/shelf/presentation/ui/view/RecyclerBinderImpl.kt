/*
 * Connects a RecyclerView adapter to three shelf item kinds through string state keys. Each key is
 * a state class name, then '#', then either 'default' or a view class name. getItemViewType turns
 * a key into a view type index, onCreateViewHolder builds the matching view for that index, and
 * onBindViewHolder casts the holder's view and the item by the same key before calling bindState.
 * The map and the bind switch must list the same keys with matching indices.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItemView
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItemView

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys of an item kind share one index, so states keyed '#default' or keyed with the view
     * class name use the same view type and pooled holders; for example, both
     * RecommendationProductItem keys give 1.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem.State#default" to 0,
        "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem.State#ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItemView" to 0,
        "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem.State#default" to 1,
        "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem.State#ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItemView" to 1,
        "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem.State#default" to 2,
        "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem.State#ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItemView" to 2,
    )

    /**
     * viewType comes from getItemViewType; any value other than 0, 1 or 2 throws, including the -1
     * returned for an unknown key.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        when(viewType) {
            // Views are built from the parent's context only; their content arrives later in
            // onBindViewHolder.
            0 -> view = RecommendShelfItemView(parent.context)
            1 -> view = RecommendationProductItemView(parent.context)
            2 -> view = TwixRecommendationsShelfItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (view != null) {
            // An anonymous holder is enough because binding reads only itemView.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            // Fallback holder with an empty view
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * An unknown key returns -1 instead of failing here, so the error appears later in
     * onCreateViewHolder.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // The casts assume the holder was created for this key's index; a mismatched view or item
        // throws ClassCastException, and a key missing from this switch leaves the holder unbound
        // without error.
        when(state) {
            "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem.State#default" -> (holder.itemView as RecommendShelfItemView).bindState(item as RecommendShelfItem.State)
            "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem.State#ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItemView" -> (holder.itemView as RecommendShelfItemView).bindState(item as RecommendShelfItem.State)
            "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem.State#default" -> (holder.itemView as RecommendationProductItemView).bindState(item as RecommendationProductItem.State)
            "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem.State#ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItemView" -> (holder.itemView as RecommendationProductItemView).bindState(item as RecommendationProductItem.State)
            "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem.State#default" -> (holder.itemView as TwixRecommendationsShelfItemView).bindState(item as TwixRecommendationsShelfItem.State)
            "ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem.State#ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItemView" -> (holder.itemView as TwixRecommendationsShelfItemView).bindState(item as TwixRecommendationsShelfItem.State)
        }
    }
}
