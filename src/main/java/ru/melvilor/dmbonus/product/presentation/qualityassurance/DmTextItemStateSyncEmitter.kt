/*
 * Turns a text item view into a flow collector that binds each collected state to it.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class DmTextItemStateSyncEmitter(private val view: DmTextItemView) : FlowCollector<DmTextItem.State>{
    override suspend fun emit(value: DmTextItem.State) {
        // States are bound one at a time, in emission order.
        view.bindState(value)
    }
}
