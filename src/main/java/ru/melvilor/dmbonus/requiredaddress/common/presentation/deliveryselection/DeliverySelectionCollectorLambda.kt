/*
 * Runs the delivery list collection only while the owner's lifecycle is at least minState. The
 * collection starts again each time the lifecycle reaches that state once more.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class DeliverySelectionCollectorLambda(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val presenter: DeliverySelectionFragment,
) {
     suspend fun invoke() {
        // repeatOnLifecycle cancels the inner collection when the lifecycle drops below minState.
        // It stays suspended until the lifecycle is destroyed.
        owner.repeatOnLifecycle(minState){
            DeliverySelectionCollectLambda(flow, presenter).invoke()
        }
    }
}
