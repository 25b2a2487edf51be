/*
 * Shows the cancellation reasons progress view only while the latest value is
 * RequestState.Progress; every other RequestState sets it GONE, so it takes no layout space.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressVisibilityCollector(
    private val fragment: ReasonOrderCancellationFragment,
) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        fragment.binding.cancellationReasonsProgress.visibility =
            if (value is RequestState.Progress) View.VISIBLE else View.GONE
    }
}
