/*
 * Tells the recycler adapter how to turn ThumbItem.State items into views. A state key string maps
 * to a view type, the type creates a ThumbItemView holder, and binding casts the item back to
 * ThumbItem.State.
 */
package ru.melvilor.dmbonus.gallerypage.ui.thumbs

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Both keys map to type 0, so either state is shown by the same ThumbItemView.
     */
    override val stateToIndexMap = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItem.State#default" to 0,
        "ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItem.State#ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItemView" to 0
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return object : RecyclerView.ViewHolder(ThumbItemView(parent.context)) {}
            }
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1, which onCreateViewHolder rejects by throwing.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // A state key not listed here binds nothing and leaves the view as it was.
        when (state) {
            "ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItem.State#default" ->
                (holder.itemView as ThumbItemView).bindState(item as ThumbItem.State)
            "ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItem.State#ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItemView" ->
                (holder.itemView as ThumbItemView).bindState(item as ThumbItem.State)
        }
    }
}
