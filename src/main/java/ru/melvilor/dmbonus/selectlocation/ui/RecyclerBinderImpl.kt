/*
 * Connects three region item kinds to a RecyclerView adapter through string keys. Each key is a
 * State class name joined by '#' to either 'default' or a view class name. getItemViewType turns a
 * key into a view type through stateToIndexMap, onCreateViewHolder builds the view for that type,
 * and onBindViewHolder uses the key to cast the holder's view and the item and then calls
 * bindState. The map, the create branches and the bind branches must agree on every key and index.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Both keys of one State class share an index, so either form gives the same view type: common
     * rows are 0, spacers are 1 and top rows are 2.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItem.State#default" to 0,
        "ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItem.State#ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItemView" to 0,
        "ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItem.State#default" to 1,
        "ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItem.State#ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItemView" to 1,
        "ru.melvilor.dmbonus.selectlocation.ui.TopRegionItem.State#default" to 2,
        "ru.melvilor.dmbonus.selectlocation.ui.TopRegionItem.State#ru.melvilor.dmbonus.selectlocation.ui.TopRegionItemView" to 2
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // A key that is not in the map gives -1, which onCreateViewHolder rejects by throwing.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key missing from this when binds nothing and leaves the view unchanged. Each branch
        // depends on the holder having been created for the same index, or the cast throws
        // ClassCastException.
        when (state) {
            "ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItem.State#default" -> {
                (holder.itemView as CommonRegionItemView).bindState(item as CommonRegionItem.State)
            }
            "ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItem.State#default" -> {
                (holder.itemView as SpaceRegionItemView).bindState(item as SpaceRegionItem.State)
            }
            "ru.melvilor.dmbonus.selectlocation.ui.TopRegionItem.State#ru.melvilor.dmbonus.selectlocation.ui.TopRegionItemView" -> {
                (holder.itemView as TopRegionItemView).bindState(item as TopRegionItem.State)
            }
            "ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItem.State#ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItemView" -> {
                (holder.itemView as SpaceRegionItemView).bindState(item as SpaceRegionItem.State)
            }
            "ru.melvilor.dmbonus.selectlocation.ui.TopRegionItem.State#default" -> {
                (holder.itemView as TopRegionItemView).bindState(item as TopRegionItem.State)
            }
            "ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItem.State#ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItemView" -> {
                (holder.itemView as CommonRegionItemView).bindState(item as CommonRegionItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        // These indices must match stateToIndexMap. Each view is built in code and sets its own
        // layout params in its init block.
        when (viewType) {
            0 -> view = CommonRegionItemView(parent.context)
            1 -> view = SpaceRegionItemView(parent.context)
            2 -> view = TopRegionItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        if (view != null) {
            return object : RecyclerView.ViewHolder(view) {}
        }
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }
}
