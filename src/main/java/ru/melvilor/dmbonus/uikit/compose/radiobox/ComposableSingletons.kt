/*
 * Keeps a shared composable lambda that lays out a single DmRadioBox in a column arranged from the
 * top and aligned to the start edge, filled with fixed sample text and placeholder icons.
 */
package ru.melvilor.dmbonus.uikit.compose.radiobox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R

object ComposableSingletons {

    /**
     * Визуализация компонента по умолчанию
     */
    internal var defaultContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The sample box is selected and has no divider, and the leading and trailing icons
            // point to the same placeholder drawable resource.
            DmRadioBox(
                isSelected = true,
                hasDivider = false,
                isApplyPlayForTextValue = true,
                titleValue = "Value",
                captionValue = "ValueCaption",
                iconTrailingValue = ImageValue.Res(
                    drawableRes = R.drawable.ic_art_placeholder,
                ),
                iconLeadingValue = ImageValue.Res(
                    drawableRes = R.drawable.ic_art_placeholder,
                ),
            )
        }
    }
}
