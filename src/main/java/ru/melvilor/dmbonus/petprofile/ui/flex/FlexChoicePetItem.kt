/*
 * Holds one recycler item state whose content is a list of lists of pet item states.
 */
package ru.melvilor.dmbonus.petprofile.ui.flex

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.petprofile.ui.flex.pet.FlexPetItem

class FlexChoicePetItem {
    data class State(
        val id: String = "flex_boarding_pets_state_id",
        val items: List<List<FlexPetItem.State>>
    ) : RecyclerItem {
        /**
         * Unless a caller passes its own id, every instance reports the same fixed id.
         */
        override fun provideId(): String = id
    }

    interface ContentsComparator
}
