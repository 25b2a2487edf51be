/*
 * Describes one pet switch row: a View contract with a single bindState call, and an immutable
 * State that carries a label and the nested switch state and is identified by its id.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class PetSwitchItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val label: String,
        val switcherState: SwitchItem.State,
        val modifier: Modifier? = null
    ) : RecyclerItem {

        override fun provideId(): String = id
    }
}
