/*
 * Holds the data for a promocode block: a CompoundIconTextItem state for the code, a DmTextItem
 * state for the text, and padding.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

internal class BattlePassPromocodeItem private constructor() {

    data class State(
        val id: String = "battle_pass_prize_promocode_view",
        val codeItem: CompoundIconTextItem.State,
        val textItem: DmTextItem.State,
        val padding: DpRect = Dimens2.promocodePadding,
    ) : RecyclerItem {

        /**
         * Returns the fixed default id unless the caller passes another.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }
}
