/*
 * Carries what BattlePassHtmlTextItemView.bind applies: HTML text, typeface resource defaulting to
 * the regular font, optional size and colors, padding, width and a callback for tapped link hrefs.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class BattlePassHtmlTextItem {

    /**
     * The id has no default, so each text row must be given its own.
     */
    data class State(
        val id: String,
        val text: String,
        val textTypeface: Int? = R.font.regular,
        val textSize: Float?,
        val textColor: ColorValue?,
        val linkColor: ColorValue?,
        val padding: DpRect?,
        val width: ViewDimension,
        val onLinkClick: (String) -> Unit,
    ) : RecyclerItem {

        override fun provideId() = id
    }
}
