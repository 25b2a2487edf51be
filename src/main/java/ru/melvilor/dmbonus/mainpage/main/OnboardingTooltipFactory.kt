/*
 * Builds the onboarding tooltip popup for the main page. It uses the fragment's activity and pets
 * delegate, with fixed radius, padding and arrow spacing. requireActivity throws if the fragment
 * is not attached.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup

class OnboardingTooltipFactory(private val fragment: MainPageFragment) : () -> BoardingTooltipOverlayPopup {

    override fun invoke(): BoardingTooltipOverlayPopup {
        val toolbarHeight = MainPageFragment.TOOLBAR_HEIGHT
        return BoardingTooltipOverlayPopup.Builder(fragment.requireActivity(), fragment.viewModel.petsDelegate)
            .setSubstrateRadius(ViewDimension.Dp(50))
            .setSubstratePaddings(DpRect(bottom = 4.dp, left = 4.dp, right = 4.dp, top = 4.dp))
            .setPaddingArrowFromAnchor(ViewDimension.Dp(12))
            .build()
    }
}
