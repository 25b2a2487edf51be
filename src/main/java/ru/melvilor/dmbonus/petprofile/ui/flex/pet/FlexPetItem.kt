package ru.melvilor.dmbonus.petprofile.ui.flex.pet

import androidx.compose.ui.unit.l
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.petprofile.models.PetKind

class FlexPetItem {
    /**
     * onClick receives this State, so one handler can tell which pet was tapped; it may be null.
     */
    data class State(
        val id: String,
        val petTypeModel: PetKind,
        val isSelected: Boolean,
        val data: Any?,
        val paddings: l,
        val onClick: ((State) -> Unit)?
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
