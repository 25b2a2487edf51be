/*
 * Defers showing the onboarding tooltip, placed below the toolbar's pet icon button, until the
 * runnable runs.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem

internal class TooltipShowRunnable(private val fragment: MainPageFragment, private val state: BoardingTooltipItem.State) : Runnable {
    override fun run() {
        // The binding is read when run executes, not when the runnable is built, so running it
        // after the binding is cleared throws.
        fragment.tooltipPopup.value.showWithPreDraw(
            anchor = fragment.binding!!.mainPageToolbarPetIconItemBtn,
            state = state,
            position = BoardingTooltipOverlayPopup.Position.Bottom,
        )
    }
}
