/*
 * Describes one expandable FAQ row for a recycler list: a plain text title, an HTML body rendered
 * through BattlePassHtmlTextItem.State, and an icon with an optional tint.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class BattlePassFaqItem {

    /**
     * onExpandedClick takes no arguments and isExpanded is immutable, so a toggle only shows after
     * the caller builds a new State with the flag flipped.
     */
    data class State(
        val id: String = "battle_pass_prize_content_item_view",
        val titleState: DmTextItem.State,
        val bodyState: BattlePassHtmlTextItem.State,
        val iconState: IconState,
        val isExpanded: Boolean,
        val padding: DpRect? = Dimens.faqPadding,
        val onExpandedClick: () -> Unit,
    ) : RecyclerItem {

        override fun provideId() = id
    }

    data class IconState(
        val iconImage: ImageValue,
        val iconColor: ColorValue?,
    )
}
