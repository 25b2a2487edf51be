/*
 * Describes one promocode row as immutable data: an id, an icon-and-text block for the code, a
 * text block shown under it, and padding. The View interface is what a renderer implements to
 * receive that data.
 */
package ru.melvilor.dmbonus.battlepass.ui

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BattlePassPromocodeItem {

    data class State(
            val id: String,
            val codeItem: CompoundIconTextItem.State,
            val textItem: DmTextItem.State,
            val padding: DpRect = DpRectPresets.presetRect001
    ): RecyclerItem {
        /**
         * The id string serves as the row's identity under the RecyclerItem contract.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
