/*
 * Describes one pet-ration list row: a View contract with a single bindState call, and an
 * immutable State that the recycler identifies by its id.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.tag.TagItem

class PetRationItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val label: String,
        val requestState: RequestState = RequestState.Idle,
        val tagStates: List<TagItem.State>,
        val titleTextState: TextValueState,
        val modifier: Modifier? = null
    ) : RecyclerItem {

        override fun provideId(): String = id
    }
}
