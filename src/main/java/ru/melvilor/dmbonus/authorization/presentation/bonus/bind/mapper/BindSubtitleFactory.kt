package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal object BindSubtitleFactory {
    /**
     * Every call returns a new state with the same fixed id and style, and no text set.
     */
    fun createSubtitleState() = DmTextItem.State(
            id = "auth_bonus_other_bind_subtitle_view",
            styleRes = R.style.Regular_100_BaseDark,
            margin = DpRectPresets.textMargin
    )
}
