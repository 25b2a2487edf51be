/*
 * Collects flow into a BannerStateCollector bound to host until the flow ends.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectBannerLambda(
    val flow: Flow<*>,
    val host: BannerHost,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(BannerStateCollector(host))
    }
}
