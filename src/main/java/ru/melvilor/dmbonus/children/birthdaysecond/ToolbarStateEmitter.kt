/*
 * Binds each emitted toolbar state to the fragment's toolbar, skipping it while the toolbar is
 * null.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateEmitter(
    private val fragment: BirthdaySecondFragment
) : FlowCollector<DmToolbar.ToolbarState> {

    override suspend fun emit(value: DmToolbar.ToolbarState) {
        fragment.toolbar?.bindState(value)
    }
}
