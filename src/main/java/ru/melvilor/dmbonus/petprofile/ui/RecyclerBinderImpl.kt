/*
 * Maps item-state keys to integer view types, builds the item view for each type, and binds an
 * item onto it. getItemViewType turns a key into a number from stateToIndexMap. onCreateViewHolder
 * expects that number and builds one of six view classes, which it wraps in a holder.
 * onBindViewHolder then receives a key again and casts both the holder's view and the item to the
 * pair that key names. The map entries, the numbers handled when creating views and the bind
 * branches must therefore change together.
 */
package ru.melvilor.dmbonus.petprofile.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.flexbox.FlexboxLayout
import ru.melvilor.dmbonus.ext.drawable
import ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetItem
import ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetView
import ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem
import ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItemView
import ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItem
import ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItemView
import ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItem
import ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItemView
import ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItem
import ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItemView
import ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItem
import ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItemView
import ru.melvilor.dmbonus.zoo.R

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    // Keys are "<state class>#<view class>" or "<state class>#default"; values are view types.
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetItem.State#ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetView" to 0,
        "ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetItem.State#default" to 0,
        "ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem.State#ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItemView" to 1,
        "ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem.State#default" to 1,
        "ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItem.State#ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItemView" to 2,
        "ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItem.State#default" to 2,
        "ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItem.State#ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItemView" to 3,
        "ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItem.State#default" to 3,
        "ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItem.State#ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItemView" to 4,
        "ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItem.State#default" to 4,
        "ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItem.State#ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItemView" to 5,
        "ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItem.State#default" to 5)

    /**
     * Any key missing from the map yields -1, for example a state class that has no entry.
     * onCreateViewHolder then reaches its else branch and throws, so a new item kind needs a map
     * entry before it can be shown.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Both keys of an item kind bind the same way. Each branch casts holder.itemView and item
     * without checks, so binding a holder created for one view type with another kind's key fails
     * with ClassCastException. A key that matches no branch binds nothing and returns without
     * error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetItem.State#ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetView" -> {
                (holder.itemView as FlexChoicePetView).bind(item as FlexChoicePetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.flex.FlexChoicePetItem.State#default" -> {
                (holder.itemView as FlexChoicePetView).bind(item as FlexChoicePetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem.State#ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItemView" -> {
                (holder.itemView as FlexPetItemView).bind(item as FlexPetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem.State#default" -> {
                (holder.itemView as FlexPetItemView).bind(item as FlexPetItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItem.State#ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItemView" -> {
                (holder.itemView as PetsHolidayItemView).bind(item as PetsHolidayItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItem.State#default" -> {
                (holder.itemView as PetsHolidayItemView).bind(item as PetsHolidayItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItem.State#ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItemView" -> {
                (holder.itemView as PetPhotoItemView).bind(item as PetPhotoItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.photo.PetPhotoItem.State#default" -> {
                (holder.itemView as PetPhotoItemView).bind(item as PetPhotoItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItem.State#ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItemView" -> {
                (holder.itemView as PetRationItemView).bind(item as PetRationItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.ration.PetRationItem.State#default" -> {
                (holder.itemView as PetRationItemView).bind(item as PetRationItem.State)
            }
            "ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItem.State#ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItemView" -> {
                (holder.itemView as PetSwitchItemView).let { view ->
                    (item as PetSwitchItem.State).let {
                        // Switch items are filled in directly rather than through a bind method:
                        // the label text is copied and the switcher receives the item's
                        // switcherState.
                        with(view.binding) {
                            label.text = it.label
                            switcher.bindState(it.switcherState)
                        }
                    }
                }
            }
            "ru.melvilor.dmbonus.petprofile.ui.switcher.PetSwitchItem.State#default" -> {
                (holder.itemView as PetSwitchItemView).let { view ->
                    (item as PetSwitchItem.State).let {
                        // This does the same work as the switch branch above, so a change to one
                        // must also be made to the other.
                        with(view.binding) {
                            label.text = it.label
                            switcher.bindState(it.switcherState)
                        }
                    }
                }
            }
        }
    }

    /**
     * viewType must be one of the numbers 0 to 5 from stateToIndexMap, and each number selects one
     * view class. For example, 2 yields a PetsHolidayItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            // Type 0 is the only view configured after construction. It gets a horizontal divider
            // drawable, raw Flexbox integer settings for divider display, item alignment,
            // direction, wrapping and content justification, and wrap-content Flexbox layout
            // params.
            0 -> FlexChoicePetView(parent.context, null, 0).apply {
                setDividerDrawableHorizontal(drawable(R.drawable.divider_flex_horizontal))
                showDividerHorizontal = 6
                alignItems = 4
                flexDirection = 0
                flexWrap = 1
                justifyContent = 2
                layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Types 1 to 5 are built from the parent's context alone, using the constructor each
            // view class offers, with no further setup here.
            1 -> FlexPetItemView(parent.context)
            2 -> PetsHolidayItemView(parent.context)
            3 -> PetPhotoItemView(parent.context, null, 0)
            4 -> PetRationItemView(parent.context)
            5 -> PetSwitchItemView(parent.context, null, 0)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // A non-null view is wrapped in ElementHolder; otherwise FallbackHolder wraps a blank View
        // from the parent's context.
        return if (view != null) ElementHolder(view) else FallbackHolder(View(parent.context))
    }
}
