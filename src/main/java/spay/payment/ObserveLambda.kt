/*
 * Suspend block that collects the flow into an ObserveCollector built from the fragment and the
 * merchant version banner action; the scope is unused.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ObserveLambda(
    private val flow: Flow<*>,
    private val item: BannerAction.MerchantVersion,
    private val fragment: PaymentOrderFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ObserveCollector(fragment, item))
    }

}
