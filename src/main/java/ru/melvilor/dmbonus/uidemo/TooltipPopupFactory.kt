/*
 * A no-argument function whose behaviour depends on kind. With kind 0, target must be a
 * UiDemoFragment, and the call builds a tooltip popup on the fragment's activity with a fixed
 * substrate radius, arrow padding and horizontal insets, and sends its events to a
 * ToastTooltipProvider. With any other kind, target must be a lambda, which is run, so invoke
 * returns Unit.
 */
package ru.melvilor.dmbonus.uidemo

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup

class TooltipPopupFactory(
    private val target: Any,
    private val kind: Int,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as UiDemoFragment)
                val tooltip = ToastTooltipProvider(target)
                BoardingTooltipOverlayPopup.Builder(
                    target.requireActivity(), tooltip
                ).setSubstrateRadius(ViewDimension.Dp(50))
                    .setPaddingArrowFromAnchor(ViewDimension.Dp(8))
                    .setSubstratePaddings(
                        DpRect(
                            left = (-4).dp,
                            top = 0.dp,
                            right = (-4).dp,
                            bottom = 0.dp,
                        ),
                    )
                    .build()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }
    }
}
