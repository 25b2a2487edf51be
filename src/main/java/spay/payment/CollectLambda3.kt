/*
 * Suspend block that collects the given flow into a PartsOrderCollector bound to the fragment; the
 * scope argument goes unused.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectLambda3(
    private val flow: Flow<Any>,
    private val viewModel: PartsOrderBnplFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(PartsOrderCollector(viewModel))
    }
}
