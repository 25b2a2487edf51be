/*
 * Turns a recycler item's state key into a view type, builds the view for that type and binds the
 * item to it. The only known key maps to type 0, and type 0 creates a GalleryItemView.
 */
package ru.melvilor.dmbonus.product.ui.galleryitem

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Binds the product page's gallery block (GalleryItem.State of ImageBlockDelegate) to GalleryItemView.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.product.ui.galleryitem.GalleryItem.State#default" to 0
    )

    /**
     * An unknown key gives -1, and onCreateViewHolder then throws for it.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            0 -> GalleryItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // The holder adds no fields of its own, so binding reaches the view back through itemView
        // and a cast.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * A state key other than the known one binds nothing and throws nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.product.ui.galleryitem.GalleryItem.State#default" ->
                (holder.itemView as GalleryItemView).bindState(item as GalleryItem.State)
        }
    }
}
