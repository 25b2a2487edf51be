/*
 * Reacts to a Boolean flow by posting a CartFragmentReceiptSnackbarRunnable to the given view.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class CartVisibilityEmitter(
    private val view: View,
    private val fragment: CartFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only true posts a new runnable, so repeated true values queue repeated runs, while false
        // does nothing.
        if (value) {
            view.post(
                CartFragmentReceiptSnackbarRunnable(
                    fragment = fragment
                )
            )
        }
    }
}
