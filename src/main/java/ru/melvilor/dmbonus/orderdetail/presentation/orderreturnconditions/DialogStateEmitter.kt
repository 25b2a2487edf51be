/*
 * Applies each emitted request state to the bottom sheet's binding: a non-null state goes to the
 * progress view, and content shows only for Idle, hiding it otherwise.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DialogStateEmitter (
    private val bottomSheet: OrderReturnConditionsBottomSheet,
) : FlowCollector<RequestState?> {

    override suspend fun emit(value: RequestState?) = with(bottomSheet.binding) {
        value?.let { orderReturnConditionsDialogProgress.bindState(it) }
        orderReturnConditionsDialogContent.isVisible = value is RequestState.Idle
    }
}
