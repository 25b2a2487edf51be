/*
 * Describes a battle pass prize card as one immutable State that a View renders: background and
 * optional shadow colors, nested image, text and button states, and one of three fixed Types.
 * State is a VisibilityItem, so it exposes its id and a ViewState for visibility tracking.
 */
package ru.melvilor.dmbonus.battlepass.ui

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class BattlePassPrizeCardItem {

    interface View {
        fun bindState(state: State)
    }

    /* State */

    data class State(
        val id: String,
        val type: Type,
        val backgroundColor: ColorValue,
        val shadowColor: ColorValue? = null,
        val imageState: BattlePassImageItem.State,
        val textState: DmTextItem.State,
        val buttonState: BattlePassButtonItem.State,
        override val trackableState: ViewState,
    ) : VisibilityItem {

        override fun provideId(): String = id
    }

    /**
     * The three cases are singleton objects, so a when over Type can be exhaustive without an else
     * branch.
     */
    sealed class Type {
        object Received : Type()
        object Accrued : Type()
        object NotAccrued : Type()
    }
}
