/*
 * Null-tolerant conversions from shared battle pass response pieces (text, button, info sheet)
 * into domain models, used by StateMapper and by the other mappers in this package. Every input
 * may be null: missing strings become empty, URLs stay null, and nested pieces are built by
 * calling mapText and mapButton in turn.
 */
package ru.melvilor.dmbonus.battlepass.data.network.mapper

import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassButtonResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassInfoStateResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassTextResponse
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassSheet
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassText

object BaseMapper {

    /**
     * A null response still yields a model with empty text and color, null URLs and DefaultType,
     * so callers never receive a null button.
     */
    fun mapButton(response: BattlePassButtonResponse?) = BattlePassButtonModel(
        text = mapText(response?.text),
        backgroundColor = response?.backgroundColor.orEmpty(),
        imageUrl = response?.imageUrl,
        linkUrl = response?.linkUrl,
        // Unknown or missing button types fall back to the default type
        type = when (response?.type) {
            "link" -> BattlePassButtonModel.ButtonType.LinkType
            "deep_link" -> BattlePassButtonModel.ButtonType.DeepLinkType
            "participate" -> BattlePassButtonModel.ButtonType.ParticipateType
            "login" -> BattlePassButtonModel.ButtonType.LoginType
            else -> BattlePassButtonModel.ButtonType.DefaultType
        }
    )

    /**
     * Both buttons go through mapButton, so a sheet whose JSON lacks a button still carries a
     * DefaultType button with empty fields.
     */
    fun mapInfoState(response: BattlePassInfoStateResponse?) = BattlePassSheet(
        title = response?.title.orEmpty(),
        description = response?.description.orEmpty(),
        firstButton = mapButton(response?.firstButton),
        secondButton = mapButton(response?.secondButton),
        lottieUrl = response?.lottieUrl.orEmpty()
    )

    /**
     * Empty text and color replace nulls, while iconUrl stays nullable so the caller can tell that
     * there is no icon.
     */
    fun mapText(response: BattlePassTextResponse?) = BattlePassText(
        text = response?.text.orEmpty(),
        textColor = response?.textColor.orEmpty(),
        iconUrl = response?.iconUrl
    )
}
