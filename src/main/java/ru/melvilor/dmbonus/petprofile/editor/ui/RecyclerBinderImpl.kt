/*
 * Turns string state keys into RecyclerView view types, then creates and binds the pet editor's
 * ration and switch rows. A state key is looked up in stateToIndexMap to get an index, and that
 * index picks the view class built in onCreateViewHolder. onBindViewHolder matches the same key
 * again to cast both the holder's view and the item before filling the view. So a key, its index
 * and its bind branch must all agree.
 */
package ru.melvilor.dmbonus.petprofile.editor.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItem
import ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItemView
import ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItem
import ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Each item state is listed under two keys, one ending in #default and one naming its view
     * class, and both give the same index; for example PetSwitchItem.State#default and
     * PetSwitchItem.State#…PetSwitchItemView both give 1.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItem.State#default" to 0,
        "ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItem.State#ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItemView" to 0,
        "ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItem.State#default" to 1,
        "ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItem.State#ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItemView" to 1
    )
    
    /**
     * viewType is an index from stateToIndexMap: 0 builds a PetRationItemView and 1 a
     * PetSwitchItemView. Any other value, including the -1 that getItemViewType returns for an
     * unknown key, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View? = when(viewType) {
            0 -> PetRationItemView(parent.context)
            1 -> PetSwitchItemView(parent.context, null, 0)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Falls back to an empty view holder when no view was created
        return if (view != null) ItemHolder(view) else EmptyItemHolder(View(parent.context))
    }
    
    /**
     * Both holders only wrap a view; all binding goes through holder.itemView in onBindViewHolder.
     */
    class ItemHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
    class EmptyItemHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
    
    /**
     * The state key decides both casts, so the holder must have been created for that key's index,
     * or a ClassCastException follows; a key not listed here binds nothing.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when(state) {
            "ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItem.State#default" -> (holder.itemView as PetRationItemView).bindState((item as PetRationItem.State))
            "ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItem.State#ru.melvilor.dmbonus.petprofile.editor.ui.ration.PetRationItemView" -> (holder.itemView as PetRationItemView).bindState((item as PetRationItem.State))
            "ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItem.State#default" -> with(holder.itemView as PetSwitchItemView) {
                // Shadows the RecyclerItem parameter with its cast form so label and switcherState
                // can be read.
                val item = item as PetSwitchItem.State

                // The title is set from label and the switcher from switcherState; the view-class
                // key branch below repeats these same two steps.
                binding.title.setText(item.label)
                binding.switcher.bindState(item.switcherState)
            }
            "ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItem.State#ru.melvilor.dmbonus.petprofile.editor.ui.switcher.PetSwitchItemView" -> with(holder.itemView as PetSwitchItemView) {
                val item = item as PetSwitchItem.State

                binding.title.setText(item.label)
                binding.switcher.bindState(item.switcherState)
            }
        }
    }

    /**
     * Keys missing from the map give -1, which onCreateViewHolder rejects.
     */
    override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: -1
}
