/*
 * Connects recycler item states to views for the pet choice list. Each state is looked up by a key
 * of the form "state class#view class" or "state class#default". getItemViewType maps that key to
 * a view type index. onCreateViewHolder builds the view for that index, and onBindViewHolder casts
 * the holder's view and the item and calls bindState. Only indices 0 and 1 exist, so any other key
 * fails later, when the holder is created.
 */
package ru.melvilor.dmbonus.petprofile.creater.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem
import ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItemView

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * The default key and the explicit-view key of each state class map to the same index, so both
     * produce the same view. For example, FlexPetItem.State#default maps to 1, which gives a
     * FlexPetItemView.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.petprofile.creater.ui.FlexChoicePetItem.State#default" to 0,
        "ru.melvilor.dmbonus.petprofile.creater.ui.FlexChoicePetItem.State#ru.melvilor.dmbonus.petprofile.creater.ui.FlexChoicePetView" to 0,
        "ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem.State#default" to 1,
        "ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem.State#ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItemView" to 1
    )

    /**
     * An unknown key yields -1. onCreateViewHolder rejects that value by throwing.
     */
    override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: -1


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key that matches no branch binds nothing. If the holder's view or the item has a
        // different type from the branch's cast, a ClassCastException is thrown.
        when (state) {
            "ru.melvilor.dmbonus.petprofile.creater.ui.FlexChoicePetItem.State#ru.melvilor.dmbonus.petprofile.creater.ui.FlexChoicePetView" -> {
                (holder.itemView as FlexChoicePetView).bindState(item as FlexChoicePetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.creater.ui.FlexChoicePetItem.State#default" -> {
                (holder.itemView as FlexChoicePetView).bindState(item as FlexChoicePetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem.State#ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItemView" -> {
                (holder.itemView as FlexPetItemView).bindState(item as FlexPetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem.State#default" -> {
                (holder.itemView as FlexPetItemView).bindState(item as FlexPetItem.State)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        // These indices must match the values in stateToIndexMap: 0 builds a FlexChoicePetView and
        // 1 builds a FlexPetItemView.
        when (viewType) {
            0 -> view = FlexChoicePetView(parent.context, null, 0)
            1 -> view = FlexPetItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }

        return if (view != null) {
            object : RecyclerView.ViewHolder(view) {}
        } else {
            // Fallback holder backed by an empty view
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

}
