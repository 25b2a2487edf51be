package ru.melvilor.dmbonus.raffle.presentation.banner.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.raffle.utils.parseColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

internal object RaffleBannerMapper {

    /**
     * margin may be null and is passed through unchanged to margins.
     */
    fun mapTextItemState(
        title: String,
        subtitle: String,
        colorValue: String,
        margin: DpRect?,
        maxLines: Int
    ): DmTextItem.State {
        // The subtitle color comes from colorValue, with ColorToken.Text.secondary as the default.
        // No title color is set here.
        val subtitleColor = colorValue.parseColorValue(default = ColorToken.Text.secondary)

        return DmTextItem.State(
            title = title,
            subtitle = subtitle,
            subtitleColor = subtitleColor,
            maxLines = maxLines,
            margins = margin
        )
    }
}
