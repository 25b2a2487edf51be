package spay.payment

class ScreenFlowCollector(
    private val stateFlow: kotlinx.coroutines.flow.h1<*>,
    private val owner: ScreenOwnerHolder
) {
    /**
     * Every collected value goes to a VisibilityCollector bound to owner.
     */
    suspend operator fun invoke() = stateFlow.collect(VisibilityCollector(owner))
}
