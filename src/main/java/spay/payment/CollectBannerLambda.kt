package spay.payment

import kotlinx.coroutines.CoroutineScope

class CollectBannerLambda(
    val flow: kotlinx.coroutines.flow.z0<*>,
    val host: BannerHost,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each invocation builds a new BannerStateCollector bound to host.
        flow.b(BannerStateCollector(host))
    }
}
