/*
 * Turns each Boolean into a keyboard action on the fragment's list view: true posts a
 * ShowKeyboardRunnable to run later on the view's message queue, and false calls
 * hideKeyboardDelayed right away.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.ShowKeyboardRunnable
import ru.melvilor.dmbonus.ext.hideKeyboardDelayed

class ButtonVisibilityCollector(
    private val fragment: ReasonOrderCancellationFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.recyclerView.apply {
            if (value) {
                post(ShowKeyboardRunnable(this))
            } else {
                hideKeyboardDelayed()
            }
        }
    }
}
