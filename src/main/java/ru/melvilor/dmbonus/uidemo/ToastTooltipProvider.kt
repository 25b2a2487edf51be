/*
 * Implements the tooltip popup's Provider callbacks by showing a short toast for each event it
 * reports: dismissal, animation start, animation end, and a placement where the tooltip has too
 * little room. Each toast takes its context from the fragment through requireContext, which throws
 * if the fragment is not attached to a context at that moment.
 */
package ru.melvilor.dmbonus.uidemo

import android.widget.Toast
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup

internal class ToastTooltipProvider(
    private val self: UiDemoFragment,
) : BoardingTooltipOverlayPopup.Provider {

    override fun doOnDismissTooltip() {
        Toast.makeText(self.requireContext(), "dismiss", Toast.LENGTH_SHORT).show()
    }

    override fun doOnEndAnimationTooltip() {
        Toast.makeText(self.requireContext(), "End Animation", Toast.LENGTH_SHORT).show()
    }

    override fun doOnStartAnimationTooltip() {
        Toast.makeText(self.requireContext(), "Start Animation", Toast.LENGTH_SHORT).show()
    }

    override fun doOnWrongPositionTooltip() {
        Toast.makeText(
            self.requireContext(),
            "Выбраны не корректные параметры \nТултипу не хватает места",
            Toast.LENGTH_SHORT
        ).show()
    }
}
