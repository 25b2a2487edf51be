package ru.melvilor.dmbonus.raffle.presentation.banner.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel.BannerModel.ActionButtonModel
import ru.melvilor.dmbonus.raffle.utils.parseColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

object RaffleBannerMapper {

    /**
     * The text colour comes from color, with ColorToken.Text.secondary as the default; style is
     * the text appearance.
     */
    fun mapTextItemState(
        id: String,
        text: String,
        color: String?,
        padding: DpRect,
        style: Int
    ): DmTextItem.State {
        return DmTextItem.State(
            id = id,
            text = text,
            textColor = parseColorValue(color, ColorToken.Text.secondary),
            appearance = style,
            padding = padding
        )
    }

    /**
     * The action depends only on the button's type: share passes the link and titleShare, in that
     * order; close hands over the whole raffle.
     */
    fun onActionButtonClick(
        raffle: RaffleModel,
        actionButton: ActionButtonModel,
        onShareClick: (String?, String?) -> Unit,
        onCloseClick: (RaffleModel) -> Unit
    ) {
        when (actionButton.type) {
            ActionButtonModel.ActionButtonType.SHARE -> onShareClick(actionButton.link, actionButton.titleShare)
            ActionButtonModel.ActionButtonType.CLOSE -> onCloseClick(raffle)
        }
    }
}
