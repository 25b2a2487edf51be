package spay.payment

class EffectCollectLambda(private val source: kotlinx.coroutines.flow.v1, private val owner: BannerSource) {
    /**
     * Invoking hands an EffectCollector bound to owner to the source.
     */
    suspend operator fun invoke() {
        source.b(EffectCollector(owner))
    }
}
