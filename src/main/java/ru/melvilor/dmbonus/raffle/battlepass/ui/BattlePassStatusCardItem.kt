/*
 * Holds the data that BattlePassStatusCardItemView binds: text, an optional button, a background
 * color and an optional click handler.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

internal class BattlePassStatusCardItem private constructor() {

    /**
     * A null onClick makes the bound view drop its listener and become non-clickable.
     */
    data class State(
        val id: String = "battle_pass_status_card_view",

        val textState: DmTextItem.State,

        val buttonState: ButtonItem.State?,

        val backgroundColor: ColorValue,

        val onClick: (() -> Unit)?,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
