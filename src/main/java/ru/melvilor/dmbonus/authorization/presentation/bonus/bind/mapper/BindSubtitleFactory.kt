/*
 * Builds the text item state for the bind subtitle with a fixed id, the Regular_100_BaseDark
 * appearance and presetRect004 margins, and returns a new State on each call.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

object BindSubtitleFactory {
    fun createSubtitleState() = DmTextItem.State(
            id = "auth_bonus_other_bind_subtitle_view",
            appearance = R.style.Regular_100_BaseDark,
            margins = DpRectPresets.presetRect004
    )
}
