/*
 * Collects a flow into a body only while a lifecycle owner is at least in a given state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow


internal class LifecycleCollector(
    private val lifecycleOwner: ScreenOwnerHolder,
    private val minState: Lifecycle.State,
    private val producer: Flow<*>,
    private val body: ScreenOwnerHolder
) {

    suspend fun run() {
        val collector = FlowCollectLambda2(producer, null, body)
        // repeatOnLifecycle restarts the collector whenever minState is reached, cancels it below
        // that state, and suspends run until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState, collector)
    }
}
