/*
 * Binds promo items for a recycler list. getItemViewType turns an item's state key into a view
 * type through stateToIndexMap, onCreateViewHolder builds a PromoView holder for that type, and
 * onBindViewHolder pushes the item's PromoUI.State into the view.
 */
package ru.melvilor.dmbonus.oldmain.ui.promo

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Both keys map to 0, which is the only type onCreateViewHolder accepts, so every supported
     * item shares one holder kind.
     */
    override val stateToIndexMap: HashMap<String, Int>
    init {
        stateToIndexMap = hashMapOf(
            "ru.melvilor.dmbonus.oldmain.ui.promo.PromoUI.State#default" to 0,
            "ru.melvilor.dmbonus.oldmain.ui.promo.PromoUI.State#ru.melvilor.dmbonus.oldmain.ui.promo.PromoView" to 0
        )

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Both branches do the same cast and bind, and a key matching neither leaves the holder
        // unbound.
        when(state) {
            "ru.melvilor.dmbonus.oldmain.ui.promo.PromoUI.State#default" -> {
                (holder.itemView as PromoView).bindState(item as PromoUI.State)
            }
            "ru.melvilor.dmbonus.oldmain.ui.promo.PromoUI.State#ru.melvilor.dmbonus.oldmain.ui.promo.PromoView" -> {
                (holder.itemView as PromoView).bindState(item as PromoUI.State)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> object : RecyclerView.ViewHolder(PromoView(parent.context)) {}
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap.get(recyclerItemState)?:-1
    }

}
