/*
 * Collects the flow only while the lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollectLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<Any?>,
    private val fragment: ProductPageFragment
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle starts the block when the lifecycle reaches minState, cancels it when
        // the lifecycle drops below, and restarts it with a new FlowCollectLambda each time.
        lifecycleOwner.repeatOnLifecycle(minState) {
            FlowCollectLambda(stateFlow, fragment).invoke()
        }
    }
}
