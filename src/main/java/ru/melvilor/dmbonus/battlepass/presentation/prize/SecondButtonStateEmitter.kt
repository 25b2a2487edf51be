/*
 * Passes each optional button state from the flow straight to one button view, null included, just
 * as FirstButtonStateEmitter does for the first button.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class SecondButtonStateEmitter(
    private val button: ButtonItemView,
) : FlowCollector<ButtonItem.State?> {

    override suspend fun emit(value: ButtonItem.State?) {
        button.bindStateOptional(value)
    }
}
