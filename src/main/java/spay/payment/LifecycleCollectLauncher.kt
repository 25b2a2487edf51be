/*
 * Same pattern for a StateFlow: while the fragment is at least minState, CollectStateBlock feeds
 * the flow to the fragment. The fragment is both lifecycle owner and collector, and collection is
 * cancelled and restarted with the lifecycle.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectLauncher(
    private val lifecycleOwner: BnplOrderFragment,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val collector: BnplOrderFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(minState, CollectStateBlock(flow, collector))
    }
}
