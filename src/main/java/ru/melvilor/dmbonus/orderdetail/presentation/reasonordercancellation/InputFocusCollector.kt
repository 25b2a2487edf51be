/*
 * On each true value posts a CancellationScrollRunnable, built from the binding and the fragment,
 * to the list view's message queue; false values do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.flow.FlowCollector

class InputFocusCollector(
    private val fragment: ReasonOrderCancellationFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.apply {
                recyclerView.post(CancellationScrollRunnable(this, fragment))
            }
        }
    }
}
