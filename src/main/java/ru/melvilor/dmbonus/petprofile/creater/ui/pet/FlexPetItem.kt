/*
 * Defines the immutable state of one pet entry: its pet type, selection flag, extra data, paddings
 * and optional click handler. Content comparison uses data-class equality.
 */
package ru.melvilor.dmbonus.petprofile.creater.ui.pet


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.petprofile.model.PetTypeModel
import androidx.compose.ui.unit.DpRect

class FlexPetItem {

    data class State constructor(
        val id: String,
        val petTypeModel: PetTypeModel,
        val isSelected: Boolean,
        val data: Any?,
        val paddings: DpRect,
        val onClick: ((State) -> Unit)?
    ) : RecyclerItem {

        /**
         * onClick is part of equality, so a new lambda instance makes otherwise identical states
         * compare unequal.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
