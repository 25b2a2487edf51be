/*
 * Connects RecyclerView item states to the custom views that draw them, through the RecyclerBinder
 * interface. Each item is keyed by a string of the form "<state class>#<view class or default>".
 * getItemViewType turns that key into an integer index through stateToIndexMap. onCreateViewHolder
 * builds the matching view for that index, and onBindViewHolder uses the same key again to cast
 * the holder's view and the item and call bindState. The indices in the map must agree with the
 * branches in onCreateViewHolder, and the keys must agree with the branches in onBindViewHolder,
 * or views and states will not line up.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetView
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItemView
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItemView
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItemView
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    // Maps "<state class>#<view class or default>" to the view type index
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem.State#default" to 0,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetView" to 0,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem.State#default" to 1,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItemView" to 1,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem.State#default" to 2,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItemView" to 2,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem.State#default" to 3,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItemView" to 3,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem.State#default" to 4,
        "ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItemView" to 4,
    )

    /**
     * Looks up the key directly, with no parsing. For example, "…PetsHolidayItem.State#default"
     * gives 2, which onCreateViewHolder turns into a PetsHolidayItemView.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key yields -1. If that value reaches onCreateViewHolder, it falls into the
        // else branch there and throws.
        return stateToIndexMap[recyclerItemState] ?: -1
    }


    /**
     * Receives the same key string used for getItemViewType, so the view chosen at creation
     * matches the cast here. Both the "default" key and the explicit-view key for a state run the
     * same binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // When no branch matches the key, nothing is bound and the view keeps whatever it showed
        // before. If the holder's view or the item has the wrong type, the casts throw
        // ClassCastException.
        when (state) {
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItemView" -> {
                (holder.itemView as PetsHolidayItemView).bindState(item as PetsHolidayItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem.State#default" -> {
                (holder.itemView as PetsHolidayItemView).bindState(item as PetsHolidayItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem.State#default" -> {
                (holder.itemView as FlexPetItemView).bindState(item as FlexPetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItemView" -> {
                (holder.itemView as FlexPetItemView).bindState(item as FlexPetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItemView" -> {
                (holder.itemView as PetProtectionAndVaccinationItemView).bindState(item as PetProtectionAndVaccinationItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem.State#default" -> {
                (holder.itemView as FlexChoicePetView).bindState(item as FlexChoicePetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItemView" -> {
                (holder.itemView as PetProfileCardItemView).bindState(item as PetProfileCardItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem.State#default" -> {
                (holder.itemView as PetProtectionAndVaccinationItemView).bindState(item as PetProtectionAndVaccinationItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetItem.State#ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.FlexChoicePetView" -> {
                (holder.itemView as FlexChoicePetView).bindState(item as FlexChoicePetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem.State#default" -> {
                (holder.itemView as PetProfileCardItemView).bindState(item as PetProfileCardItem.State)
            }
        }
    }

    /**
     * viewType must be one of the indices stored in stateToIndexMap. Index 0 gives
     * FlexChoicePetView and index 4 gives PetProtectionAndVaccinationItemView. Adding a new item
     * needs a new map entry, a new branch here and a new branch in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view is built in code from the parent's context only. No layout inflation happens
        // and no layout params are set here.
        val view: View? = when (viewType) {
            0 -> FlexChoicePetView(parent.context)
            1 -> FlexPetItemView(parent.context)
            2 -> PetsHolidayItemView(parent.context)
            3 -> PetProfileCardItemView(parent.context)
            4 -> PetProtectionAndVaccinationItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }

        return if (view != null) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view. Binding later
            // reaches the view through holder.itemView, so the holder needs no fields of its own.
            object : RecyclerView.ViewHolder(view) {
            }
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {
            }
        }
    }
}
