package ru.melvilor.dmbonus.raffle.presentation.information.mapper

import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Background is colorResId and content is fallbackColorResId. onClick is wrapped in a new lambda,
 * so every State gets its own instance.
 */
fun mapButtonState(
    id: String,
    title: String,
    argument: InfoSheetArgument.ButtonArgument,
    colorResId: Int,
    fallbackColorResId: Int,
    isEnabled: Boolean,
    onClick: () -> Unit
) = ButtonItem.State(
    id = id,
    text = title,
    size = ButtonItem.Size.Medium(),
    kind = ButtonItem.Kind.MAIN,
    fill = ButtonItem.Fill(
        backgroundColor = ColorValue.Res(colorResId),
        textColor = ColorValue.Res(fallbackColorResId)
    ),
    leadingIcon = argument.iconUrl?.let { ImageValue.Url(it) },
    width = ViewDimension.MatchParent,
    isEnabled = isEnabled,
    onClick = { onClick() }
)

/**
 * The info sheet's buttons: the argument's text in the given colours; a button in progress shows
 * its loader and takes no taps.
 */
class InfoSheetButtonMapper {
    fun mapButtonState(
        id: String,
        argument: InfoSheetArgument.ButtonArgument,
        btnType: Int,
        disabledBtnType: Int,
        isProgress: Boolean,
        clickAction: () -> Unit
    ): ButtonItem.State =
        mapButtonState(id, argument.text, argument, btnType, disabledBtnType, !isProgress, clickAction).copy(isLoading = isProgress)
}
