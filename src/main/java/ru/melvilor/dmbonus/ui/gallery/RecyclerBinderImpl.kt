/*
 * Binds gallery items to recycler views under the RecyclerBinder contract. getItemViewType turns a
 * state key into an index from stateToIndexMap, onCreateViewHolder builds a GalleryItemView for
 * that index, and onBindViewHolder uses the same key to cast the item to GalleryItem.State and
 * bind it.
 */
package ru.melvilor.dmbonus.ui.gallery

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys map to 0, so the two states share one view type and one holder pool.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.ui.gallery.GalleryItem.State#default" to 0
        , "ru.melvilor.dmbonus.ui.gallery.GalleryItem.State#ru.melvilor.dmbonus.ui.gallery.GalleryItemView" to 0
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1, and onCreateViewHolder throws for that value.
        return stateToIndexMap[recyclerItemState] ?: -1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            0 -> GalleryItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.ui.gallery.GalleryItem.State#default" ->
                (holder.itemView as GalleryItemView).bindState(item as GalleryItem.State)
            "ru.melvilor.dmbonus.ui.gallery.GalleryItem.State#ru.melvilor.dmbonus.ui.gallery.GalleryItemView" ->
                (holder.itemView as GalleryItemView).bindState(item as GalleryItem.State)
        }
    }
}
