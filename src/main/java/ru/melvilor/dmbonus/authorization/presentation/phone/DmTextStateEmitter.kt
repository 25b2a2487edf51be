/*
 * Collects text item states and binds each one directly onto the text item view given at
 * construction.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal class DmTextStateEmitter(
    private val view: DmTextItemView,
) : FlowCollector<DmTextItem.State> {

    override suspend fun emit(value: DmTextItem.State) {
        view.bindState(value)
    }
}
