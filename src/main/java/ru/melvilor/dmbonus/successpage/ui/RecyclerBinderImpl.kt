/*
 * Maps each RecyclerItem state key to a view type, creates the matching view for that type, and
 * binds an item to its view by casting both to the pair the key names. Each key is the state class
 * name, a '#', and then either "default" or a view class name. Both keys for one item share one
 * index. getItemViewType turns a key into the index, onCreateViewHolder turns the index into a new
 * view, and onBindViewHolder uses the key again to choose the casts, so all three must be changed
 * together when an item type is added.
 */
package ru.melvilor.dmbonus.successpage.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem
import ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItemView
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Index 0 is the header view and 1 is the animation view; the when branches in
     * onCreateViewHolder must use the same numbers.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem.State#default" to 0,
        "ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem.State#ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItemView" to 0,
        "ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem.State#default" to 1,
        "ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem.State#ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView" to 1
    )


    @Suppress("NAME_SHADOWING")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = when (viewType){

            0 -> {
                SuccessPageHeaderItemView(parent.context)
            }

            1 -> {
                SuccessPageHeaderAnimationView(parent.context)
            }

            else -> {
                // Any other index fails here when the holder is created, including the -1 that
                // getItemViewType returns for an unknown key.
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }

        }

        // Wraps the view in an anonymous ViewHolder with no fields of its own; binding reaches the
        // view through holder.itemView.
        return itemView?.let {
            object : RecyclerView.ViewHolder(itemView) {}
        } ?:
            object : RecyclerView.ViewHolder(View(parent.context)){}
    }

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key not listed here falls through and leaves the view unbound. A key paired with a
        // holder created for the other index throws ClassCastException on the cast.
        when(state){

            "ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem.State#default" -> {
                (holder.itemView as SuccessPageHeaderItemView).bindState(item as SuccessPageHeaderItem.State)
            }

            "ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem.State#ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItemView" -> {
                (holder.itemView as SuccessPageHeaderItemView).bindState(item as SuccessPageHeaderItem.State)
            }

            "ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem.State#default" -> {
                (holder.itemView as SuccessPageHeaderAnimationView).bindState(item as SuccessPageHeaderAnimationItem.State)
            }

            "ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem.State#ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView" -> {
                (holder.itemView as SuccessPageHeaderAnimationView).bindState(item as SuccessPageHeaderAnimationItem.State)
            }

        }
    }

    /**
     * Example: the header "#default" key gives 0, and an unknown key gives -1.
     */
    override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: -1
}
