/*
 * Wraps a view model as a (FeatureFlagItemState) -> Unit that opens the details of the given flag.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.FeatureFlagItemState

class FlagStateReference(
    private val viewModel: DebugMenuViewModel,
) : (FeatureFlagItemState) -> Unit {
    override fun invoke(p1: FeatureFlagItemState) {
        viewModel.openFlagDetails(p1)
    }
}
