/*
 * Builds the raffle navigation InfoSheetArgument from a battle pass sheet, converting each of its
 * two buttons into a ButtonArgument; the class only wraps the top-level function so callers can
 * hold an instance.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.navigation

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassSheet
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument

fun toInfoSheetArgument(
    alias: String,
    isEnable: Boolean,
    model: BattlePassSheet,
): InfoSheetArgument {
    // The caller's flag decides isClosable alone, while isCancelable is fixed to false.
    return InfoSheetArgument(
        alias = alias,
        title = model.title,
        description = model.description,
        lottieUrl = model.lottieUrl,
        firstButton = model.firstButton.toButtonArgument(),
        secondButton = model.secondButton.toButtonArgument(),
        isClosable = isEnable,
        isCancelable = false
    )
}

/**
 * A ParticipateType button is the only enabled one and a LinkType button the only external one, so
 * any other type yields a disabled, internal button; a null linkUrl becomes an empty link.
 */
fun BattlePassButtonModel.toButtonArgument(): InfoSheetArgument.ButtonArgument {
    return InfoSheetArgument.ButtonArgument(
        text = text.text,
        iconUrl = text.iconUrl,
        link = linkUrl.orEmpty(),
        isEnabled = type is BattlePassButtonModel.ButtonType.ParticipateType,
        isExternal = type is BattlePassButtonModel.ButtonType.LinkType
    )
}

/**
 * The delegates' handle on [toInfoSheetArgument].
 */
class BattlePassSheetArgumentMapper {
    fun map(alias: String, raffleParticipating: Boolean, sheet: BattlePassSheet): InfoSheetArgument =
        toInfoSheetArgument(alias, raffleParticipating, sheet)
}
