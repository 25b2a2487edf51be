/*
 * Pushes every item list from the flow into the fragment's adapter while the owner's lifecycle is
 * at least the given state.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class ChequeItemsCollector (
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val itemsFlow: Flow<List<RecyclerItem>>,
    private val fragment: ChequeFragment
) {

    suspend fun collect(){
        owner.repeatOnLifecycle(lifecycleState) {
            // When the adapter is null, that emission is dropped without being stored.
            itemsFlow.collect{ fragment.adapter?.bindState(it) }
        }
    }

}
