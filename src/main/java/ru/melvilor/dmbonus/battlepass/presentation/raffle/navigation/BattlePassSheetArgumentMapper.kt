package ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassSheet
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument

/**
 * isEnable is passed on as isDarkTheme. The sheet is always built non-cancelable. firstButton
 * becomes the left button and secondButton the right.
 */
fun toInfoSheetArgument(
    alias: String,
    isEnable: Boolean,
    model: BattlePassSheet,
): InfoSheetArgument {
    return InfoSheetArgument(
        alias = alias,
        title = model.title,
        description = model.description,
        lottieUrl = model.lottieUrl,
        buttonLeft = model.firstButton.toButtonArgument(),
        buttonRight = model.secondButton.toButtonArgument(),
        isDarkTheme = isEnable,
        cancelable = false
    )
}

/**
 * A null linkUrl becomes an empty string. Each flag is true only when type is that exact button
 * type, so a type matching none of them leaves all three false.
 */
fun BattlePassButtonModel.toButtonArgument(): InfoSheetArgument.ButtonArgument {
    return InfoSheetArgument.ButtonArgument(
        text = text.text,
        textColor = text.textColor,
        backgroundColor = backgroundColor,
        linkUrl = linkUrl.orEmpty(),
        isParticipate = type is BattlePassButtonModel.ButtonType.ParticipateType,
        isDeepLink = type is BattlePassButtonModel.ButtonType.DeepLinkType,
        isLink = type is BattlePassButtonModel.ButtonType.LinkType
    )
}
