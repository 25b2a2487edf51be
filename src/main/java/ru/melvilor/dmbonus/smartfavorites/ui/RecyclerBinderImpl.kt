/*
 * Turns a state key string into a view type, builds the row view for that type and fills it from a
 * SmartFavoriteItem.State. getItemViewType looks the key up in stateToIndexMap. onCreateViewHolder
 * accepts only type 0 and wraps a new SmartFavoriteItemView. onBindViewHolder casts the holder's
 * view and the item, then passes the label and product states to the view's child views.
 */
package ru.melvilor.dmbonus.smartfavorites.ui

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    // Both state keys are rendered by the same view type
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.smartfavorites.ui.SmartFavoriteItem.State#default" to 0,
        "ru.melvilor.dmbonus.smartfavorites.ui.SmartFavoriteItem.State#ru.melvilor.dmbonus.smartfavorites.ui.SmartFavoriteItemView" to 0

    )

    /**
     * An unknown key yields -1, which onCreateViewHolder then rejects by throwing.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val context = parent.context
                // The view is built in code from the parent's context alone, with no layout
                // inflation.
                return ViewHolder(SmartFavoriteItemView(context))
            }
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
                // Both branches bind the same way; a key matching neither leaves the holder
                // unbound, and the casts throw ClassCastException on a mismatched view or item.
                if (state == "ru.melvilor.dmbonus.smartfavorites.ui.SmartFavoriteItem.State#default") {
            val holderView: SmartFavoriteItemView = holder.itemView as SmartFavoriteItemView
            
            item as SmartFavoriteItem.State

            // The child views are nullable, so a missing child is skipped rather than failing the
            // bind.
            holderView.labelView?.bindState(item.labelState)
            
            holderView.goodItemView?.bindState(item.productState)
        } else if (state == "ru.melvilor.dmbonus.smartfavorites.ui.SmartFavoriteItem.State#ru.melvilor.dmbonus.smartfavorites.ui.SmartFavoriteItemView") {
            val holderView: SmartFavoriteItemView = holder.itemView as SmartFavoriteItemView
            
            item as SmartFavoriteItem.State

            holderView.labelView?.bindState(item.labelState)
            
            holderView.goodItemView?.bindState(item.productState)
        }
    }

}
