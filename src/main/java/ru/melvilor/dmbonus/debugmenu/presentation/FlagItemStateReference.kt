/*
 * Forwards each flag item it receives to openFlagDetails, so it can serve as a
 * (FeatureFlagItemState) -> Unit callback.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.FeatureFlagItemState

class FlagItemStateReference(
    private val debugMenuViewModel: DebugMenuViewModel,
) : (FeatureFlagItemState) -> Unit {
    override fun invoke(p1: FeatureFlagItemState) {
        debugMenuViewModel.openFlagDetails(p1)
    }
}
