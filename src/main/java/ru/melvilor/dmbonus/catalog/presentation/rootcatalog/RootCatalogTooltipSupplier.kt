/*
 * Builds the onboarding tooltip popup for the view model's tooltip target in the fragment's
 * activity, setting its crop paddings, substrate radius and paddings, and arrow offset.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup

class RootCatalogTooltipSupplier(
    private val fragment: RootCatalogFragment
) : () -> BoardingTooltipOverlayPopup {
    /**
     * Each call builds a new popup, and requireActivity throws IllegalStateException when the
     * fragment is not attached to an activity.
     */
    override fun invoke(): BoardingTooltipOverlayPopup =
        BoardingTooltipOverlayPopup.Builder(fragment.requireActivity(), fragment.viewModel.tooltipTarget)
            .setCropPaddingsAnchorView(DpRect(20.dp, 0.dp, 20.dp, 0.dp))
            .setSubstrateRadius(ViewDimension.Dp(16))
            .setSubstratePaddings(DpRect((-10).dp, (-10).dp, (-10).dp, (-10).dp))
            .setPaddingArrowFromAnchor(ViewDimension.Dp(0))
            .build()
}
