/*
 * Turns a text item view into a flow collector, so that each collected state is bound to it.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class DmTextItemStateEmitter(private val view: DmTextItemView) : FlowCollector<DmTextItem.State>{
    override suspend fun emit(value: DmTextItem.State) {
        // States are bound one at a time, in emission order.
        view.bindState(value)
    }
}
