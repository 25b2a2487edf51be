/*
 * Maps ProductsButtonItem.State keys to view types, then creates and binds ProductsButtonItemView
 * holders for a recycler adapter. The adapter turns a state key into a type with getItemViewType,
 * creates a holder for that type, and binds the item by the same key.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Keeps the class from being removed or renamed when the code is shrunk.
 */
@Keep
internal class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Both keys, the default one and the one that names the view class, map to type 0, so either
     * key yields the same view.
     */
    override val stateToIndexMap = hashMapOf<String, Int>(
            "ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItem.State#default" to 0,
            "ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItem.State#ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItemView" to 0
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1, and onCreateViewHolder throws for that type.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> object : RecyclerView.ViewHolder(ProductsButtonItemView(parent.context)) {}
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            state: String,
            item: RecyclerItem,
    ) {
        // Keys not listed here fall through without binding anything. The casts hold because type
        // 0 always creates a ProductsButtonItemView.
        when (state) {
            "ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItem.State#default" -> (holder.itemView as ProductsButtonItemView).bindState(
                    item as ProductsButtonItem.State)
            "ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItem.State#ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItemView" -> (holder.itemView as ProductsButtonItemView).bindState(
                    item as ProductsButtonItem.State)
        }
    }
}
