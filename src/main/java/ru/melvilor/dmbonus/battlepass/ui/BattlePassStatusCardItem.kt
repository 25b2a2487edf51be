/*
 * Describes a status card as data: an id, its text, an optional button, a background colour and an
 * optional click callback. The View interface lets a renderer bind it.
 */
package ru.melvilor.dmbonus.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class BattlePassStatusCardItem {

    /**
     * A null onClick makes the view drop its click listener and clear clickability.
     */
    data class State(
            val id: String,
            val textState: DmTextItem.State,
            val buttonState: ButtonItem.State? = null,
            val backgroundColor: ColorValue,
            val onClick: (() -> Unit)? = null,
    ): RecyclerItem {
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
