/*
 * Forwards each non-null recycler action from the flow to the fragment's adapter while the
 * lifecycle owner is at least minState, restarting collection whenever that state is reached
 * again.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.Flow

class OrderDetailActionCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RecyclerAction?>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                // Null actions are dropped, and while the adapter is null an action is simply not
                // delivered.
                it?.let { action ->
                    fragment.adapter?.bindAction(action)
                }
            }
        }
    }
}
