/*
 * Describes one recycler item for a pet kind, with selection, paddings and an untyped payload.
 */
package ru.melvilor.dmbonus.petprofile.ui.flex.pet

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.petprofile.models.PetKind
import androidx.compose.ui.unit.DpRect

class FlexPetItem {
    data class State(
        val id: String,
        val petTypeModel: PetKind,
        val isSelected: Boolean,
        val data: Any?,
        val paddings: DpRect,
        val onClick: ((State) -> Unit)?
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
