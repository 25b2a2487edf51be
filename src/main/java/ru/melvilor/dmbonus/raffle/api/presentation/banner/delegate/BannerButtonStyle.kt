/*
 * Holds a banner button's kind and padding. Size is fixed to a small button size for every
 * instance.
 */
package ru.melvilor.dmbonus.raffle.api.presentation.banner.delegate

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BannerButtonStyle(
    val kind: ButtonItem.Kind,
    val padding: DpRect
) {
    val size: ButtonItem.Size.Small = ButtonItem.Size.Small()
}
