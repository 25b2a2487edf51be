/*
 * Links three list item state types to their views for a RecyclerView adapter. Each state key, a
 * state class name plus "#" and either a view class name or "default", maps to a view type index.
 * That index decides which view onCreateViewHolder builds, and the key decides which view
 * onBindViewHolder casts and binds. The key strings in stateToIndexMap and in onBindViewHolder
 * must match exactly. @Keep stops code shrinkers from removing or renaming the class.
 */
package ru.melvilor.dmbonus.acts.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem
import ru.melvilor.dmbonus.acts.ui.divider.ActDividerItemView
import ru.melvilor.dmbonus.acts.ui.info.ActInfoItem
import ru.melvilor.dmbonus.acts.ui.info.ActInfoItemView
import ru.melvilor.dmbonus.acts.ui.item.ActItem
import ru.melvilor.dmbonus.acts.ui.item.ActItemView

@Keep
class RecyclerBinderImpl: RecyclerBinder {
    /**
     * Both keys of a state share one index, so it gets one view type either way. For example,
     * ActInfoItem.State#default and ActInfoItem.State#...ActInfoItemView both give 1.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
		"ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem.State#default" to 0, 
		"ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem.State#ru.melvilor.dmbonus.acts.ui.divider.ActDividerItemView" to 0, 
		"ru.melvilor.dmbonus.acts.ui.info.ActInfoItem.State#default" to 1, 
		"ru.melvilor.dmbonus.acts.ui.info.ActInfoItem.State#ru.melvilor.dmbonus.acts.ui.info.ActInfoItemView" to 1, 
		"ru.melvilor.dmbonus.acts.ui.item.ActItem.State#default" to 2, 
		"ru.melvilor.dmbonus.acts.ui.item.ActItem.State#ru.melvilor.dmbonus.acts.ui.item.ActItemView" to 2
	)


    /**
     * A key missing from the map returns -1, and onCreateViewHolder then throws for it.
     */
    override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: -1


    /**
     * The cases 0, 1 and 2 must match the indices in stateToIndexMap. Each view is built with the
     * parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: View? = when(viewType) {
            0 -> ActDividerItemView(parent.context)
            1 -> ActInfoItemView(parent.context)
            2 -> ActItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Fallback to an empty view if no item view was created
        return if (vh != null) {
            object : RecyclerView.ViewHolder(vh) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }


    /**
     * The casts assume the holder was created for this key's index. A state string with no branch
     * here binds nothing and raises no error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when(state) {
			"ru.melvilor.dmbonus.acts.ui.item.ActItem.State#ru.melvilor.dmbonus.acts.ui.item.ActItemView" -> (holder.itemView as ActItemView).bindState(item as ActItem.State)
			"ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem.State#ru.melvilor.dmbonus.acts.ui.divider.ActDividerItemView" -> (holder.itemView as ActDividerItemView).bindState(item as ActDividerItem.State)
			"ru.melvilor.dmbonus.acts.ui.item.ActItem.State#default" -> (holder.itemView as ActItemView).bindState(item as ActItem.State)
			"ru.melvilor.dmbonus.acts.ui.info.ActInfoItem.State#ru.melvilor.dmbonus.acts.ui.info.ActInfoItemView" -> (holder.itemView as ActInfoItemView).bindState(item as ActInfoItem.State)
			"ru.melvilor.dmbonus.acts.ui.divider.ActDividerItem.State#default" -> (holder.itemView as ActDividerItemView).bindState(item as ActDividerItem.State)
			"ru.melvilor.dmbonus.acts.ui.info.ActInfoItem.State#default" -> (holder.itemView as ActInfoItemView).bindState(item as ActInfoItem.State)
        }
    }

}
