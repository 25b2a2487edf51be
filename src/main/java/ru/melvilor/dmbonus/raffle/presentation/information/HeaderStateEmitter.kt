/*
 * Adapts the header view into a flow collector: every emitted state, null included, is passed
 * unchanged to bindStateOptional, so the view follows the flow's latest value.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal class HeaderStateEmitter(
    private val headerView: HeaderForDialogItemView,
) : FlowCollector<HeaderForDialogItem.State?> {
    override suspend fun emit(value: HeaderForDialogItem.State?) {
        headerView.bindStateOptional(value)
    }
}
