/*
 * Describes the recycler item state for a list of pet item states grouped into rows, with
 * data-class equality used for content comparison.
 */
package ru.melvilor.dmbonus.petprofile.creater.ui

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem

class FlexChoicePetItem {

    data class State(
        val id: String = "flex_boarding_pets_state_id",
        val items: List<List<FlexPetItem.State>>
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem) = this == other

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface Callbacks

}
