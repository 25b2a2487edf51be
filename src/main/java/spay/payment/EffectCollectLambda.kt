/*
 * Collects the state flow into an EffectCollector for the owner; a StateFlow collection does not
 * complete normally, so this call suspends until cancelled.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

class EffectCollectLambda(private val source: StateFlow<*>, private val owner: BannerSource) {
    suspend operator fun invoke() {
        source.collect(EffectCollector(owner))
    }
}
