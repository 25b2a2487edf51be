/*
 * Forwards each header state a flow emits straight to the dialog header view through bindState, so
 * this object can be passed to collect.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal class HeaderStateEmitter(
    private val headerView: HeaderForDialogItemView
) : FlowCollector<HeaderForDialogItem.State> {
    override suspend fun emit(value: HeaderForDialogItem.State) {
        headerView.bindState(value)
    }
}
