/*
 * Binds each emitted toolbar state to the toolbar view in the order the states arrive.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

class VantaToolbarStateEmitter(
    private val toolbarView: DmToolbarView
) : FlowCollector<DmToolbar.ToolbarState> {
    override suspend fun emit(value: DmToolbar.ToolbarState) {
        // Every value is bound, and repeated states are not filtered out here.
        toolbarView.bindState(value)
    }
}
