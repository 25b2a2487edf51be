package ru.melvilor.dmbonus.raffle.presentation.information.mapper

import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Background is parsed from fillColor with colorResId; content is parsed from strokeColor with
 * fallbackColorResId. onClick is wrapped in a new lambda, so every State gets its own instance.
 */
fun mapButtonState(
    title: String,
    argument: InfoSheetArgument.ButtonArgument,
    colorResId: Int,
    fallbackColorResId: Int,
    isEnabled: Boolean,
    onClick: () -> Unit
) = ButtonItem.State(
    text = title,
    size = ButtonItem.Size.Medium(),
    kind = ButtonItem.Kind.MAIN,
    fill = ButtonItem.Fill(
        background = ColorValue.parseColor(argument.fillColor, ColorValue.Res(colorResId)),
        content = ColorValue.parseColor(argument.strokeColor, ColorValue.Res(fallbackColorResId))
    ),
    iconUrl = argument.iconUrl,
    width = ViewDimension.MatchParent,
    isEnabled = isEnabled,
    onClick = { onClick() }
)
