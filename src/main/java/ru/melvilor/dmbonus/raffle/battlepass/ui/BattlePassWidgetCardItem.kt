/*
 * Holds the data for a widget card: header and body CompoundIconTextItem states, a background
 * color, a clickable flag and an optional click handler.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem

internal class BattlePassWidgetCardItem private constructor() {

    data class State(
        val id: String = "battle_pass_widget_text_view",
        val headerState: CompoundIconTextItem.State,
        val bodyState: CompoundIconTextItem.State,

        val backgroundColor: ColorValue,

        val isClickable: Boolean,
        val onClick: (() -> Unit)?,
    ) : RecyclerItem {

        /**
         * With the default id, every widget card returns the same id.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }
}
