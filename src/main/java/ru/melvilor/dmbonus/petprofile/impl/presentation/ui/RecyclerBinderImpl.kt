/*
 * Connects a recycler list's item states to the pet profile item views through shared integer view
 * types. A state key is a state class name, a "#", and either "default" or a view class name. The
 * key is looked up in the map to get a view type, and that number picks the view to build. The
 * same key later picks which view class and state class to cast to when binding. The numbers 0 to
 * 3 must agree across the map, the creation branches and the binding branches.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItemView
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItemView
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Unknown keys give -1, which onCreateViewHolder has no branch for, so such an item throws
     * when its holder is created. For example, the PetRationItem state key ending in "#default"
     * gives 1, which builds a PetRationItemView.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Each item type has two keys, the "default" one and one naming its view, and both map to the
     * same index, so either form gets the same view.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem.State#default" to 0,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView" to 0,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem.State#default" to 1,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItemView" to 1,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem.State#default" to 2,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItemView" to 2,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem.State#default" to 3,
        "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView" to 3,
    )

    /**
     * The holder is an anonymous subclass that only wraps the built view and holds no other
     * fields, so binding reads everything from itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        when(viewType) {
            0 -> PetPhotoItemView(parent.context)
            1 -> PetRationItemView(parent.context)
            2 -> PetSwitchItemView(parent.context)
            3 -> PetProtectionAndVaccinationBlockItemView(parent.context)
            else -> throw Exception ("Recyclii can't find view for a RecyclerItem")
        } ?: View(parent.context)
    ){}

    /**
     * Matches on the same key strings as the map, then casts the holder's view and the item to the
     * paired classes. A key not listed here binds nothing, and a view or item of another class
     * makes the cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem.State#default",  "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView" -> (holder.itemView as PetPhotoItemView).bindState(item as PetPhotoItem.State)
            "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem.State#default",  "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItemView" -> (holder.itemView as PetRationItemView).bindState(item as PetRationItem.State)
            "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem.State#default",  "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItemView" -> (holder.itemView as PetSwitchItemView).bindState(item as PetSwitchItem.State)
            "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem.State#default",  "ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem.State#ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView" -> (holder.itemView as PetProtectionAndVaccinationBlockItemView).bindState(item as PetProtectionAndVaccinationBlockItem.State)
        }
    }
}
