/*
 * Applies each emitted toolbar state to the fragment's toolbar view.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class CabinetSettingsToolbarEmitter(private val fragment: CabinetSettingsFragment): FlowCollector<DmToolbar.ToolbarState> {

    override suspend fun emit(value: DmToolbar.ToolbarState) {
        // With no toolbar view present, the state is lost. Only later emissions reach a toolbar
        // created afterwards.
        fragment.toolbarView?.bindState(value)
    }
}
