package spay.payment

class FlowCollectLambda3(private val source: kotlinx.coroutines.flow.z0, private val action: ItemAction) {
    /**
     * Invoking hands the action, wrapped in ItemCollector, to the source.
     */
    suspend operator fun invoke() {
        source.b(ItemCollector(action))
    }
}
