/*
 * Binds each toolbar state to CabinetBonusFragment2's toolbar, dropping the state when the toolbar
 * is null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateConsumer(private val fragment: CabinetBonusFragment2) : (DmToolbar.ToolbarState) -> Unit {
    override fun invoke(state: DmToolbar.ToolbarState) {
        fragment.toolbar?.bindState(state)
    }

}
