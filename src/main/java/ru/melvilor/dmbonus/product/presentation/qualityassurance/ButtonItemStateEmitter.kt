/*
 * Turns a button view into a flow collector, so that each collected state is bound to it.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class ButtonItemStateEmitter(private val view: ButtonItemView) : FlowCollector<ButtonItem.State>{
    override suspend fun emit(value: ButtonItem.State) {
        // States are bound one at a time, in emission order.
        view.bindState(value)
    }
}
