/*
 * Turns each emitted recycler action into a BindActionRunnable and posts it to the fragment's
 * recycler view, so the work runs from that view's message queue rather than inside the collecting
 * coroutine.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.FlowCollector

class CartActionEmitter(
    private val fragment: CartFragment
) : FlowCollector<RecyclerAction> {
    override suspend fun emit(value: RecyclerAction) {
        val action = value
        // When the recycler view is null, the action is dropped rather than kept for later.
        fragment.recyclerView?.let { view ->
            view.post(
                BindActionRunnable(fragment, action)
            )
        }
    }
}
