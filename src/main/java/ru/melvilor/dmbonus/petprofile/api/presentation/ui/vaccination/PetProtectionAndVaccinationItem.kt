/*
 * Holds the display state of a pet protection and vaccination tile and the contract a view
 * implements to receive it. The state also serves as a recycler item, identified by its id.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier

class PetProtectionAndVaccinationItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * A resizableItemsCount above zero makes the view split its recycler's width among that many
     * tiles. rvWidgetsSpacing is the gap between tiles used in that split.
     */
    data class State(
        val id: String,
        val widgetModifier: Modifier = Modifier(),
        val resizableItemsCount: Int = 0,
        val rvWidgetsSpacing: Int = 0,
        val onClick: ((state: State) -> Unit)? = null,
        val iconState: ImageState,
        val data: Any,
        val widgetTitle: TextValueState? = null,
        val widgetSubtitle: TextValueState? = null,
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
